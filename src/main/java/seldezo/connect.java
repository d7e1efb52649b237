/*
 * Performs an HTTP GET that carries msg and the Device application property, and passes the
 * decoded body to the lock_gprs owner. All instances share the static isThreadContinue flag. start
 * launches a worker only if none is running, and run keeps calling openConnection until the flag
 * is cleared. The flag is cleared after a reply is processed, or after an error brings up the
 * error screen.
 */
package seldezo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.midlet.MIDlet;

class connect implements Runnable{
    private HttpConnection connection;
    private InputStream iStream;
    private String responseMsg="",msg;
    private  static boolean isThreadContinue;
    private lock_gprs MIDLET;
    private String BaseUrl="http://unlock.gameportal.example/u2.aspx?KEY=U&ID=";


    public connect(lock_gprs MIDLET,String msg)
    {
        this.MIDLET=MIDLET;
        this.msg=msg;
        start();
    }

    private void openConnection() throws Exception
    {
        try
        {
            // msg is appended without encoding, so it must already be valid inside a query string.
            connection=(HttpConnection)Connector.open(BaseUrl+msg+"&DEVICE="+((MIDlet) MIDLET).getAppProperty("Device"));
            connection.setRequestMethod(HttpConnection.GET);
            iStream=connection.openInputStream();
            ByteArrayOutputStream netDataInput=new ByteArrayOutputStream();
            int ch;
            while((ch=iStream.read())!=-1)
            {
                netDataInput.write(ch);//fill the netData
            }
            // The bytes are decoded with the platform default encoding only after the whole body
            // has been read.
            responseMsg=new String(netDataInput.toByteArray());
            netDataInput.close();
            // Processing happens before the finally block closes the stream and the connection.
            proccessMsg();
              System.out.println("msg: "+responseMsg);
        }
        catch(IOException error)
        {
            System.out.println(error.toString());
            throw new Exception(error.toString());
        }
        finally
        {
            try
            {
                if(iStream!=null)
                {
                    iStream.close();
                }
                if(connection!=null)
                {
                    connection.close();
                }
            }
            catch(IOException error)
            {
                // A failure while closing is rethrown, so run shows the error screen even after
                // the reply was processed.
                throw new Exception(error.toString());
            }
        }
    }

    private void proccessMsg()
    {
        MIDLET.proccessMsg(responseMsg);
        // Clearing the flag here ends run's loop after this one successful request.
        stop();
    }
    
    public void start()
    {
        if(!isThreadContinue)
        {
             isThreadContinue=true;
             new Thread(this).start();
        }
    }
    public static void stop()
    {
        if(isThreadContinue)
        {
            isThreadContinue=false;
        }
    }
    
    public void run()
    {
        while(isThreadContinue)
        {
            try
            {
                openConnection();
            }
            catch(Exception error)
            {
                // The loop repeats while the flag is set, so stopping here prevents endless
                // retries.
                MIDLET.errorScreen();
                stop();
            }
        }
    }
}
