package seldezo;

// what connect hands the unlock server's answer to
interface lock_gprs {
    void proccessMsg(String msg);
    void errorScreen();
}
