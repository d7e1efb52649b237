/*
 * Wraps one named MIDP record store that holds strings as bytes in the default encoding. Callers
 * must call open before any other method, because every method uses the store field and only open
 * sets it. Callers call close when done.
 */
package seldezo;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RecordStoreHelper {

	RecordStore store = null;
    String name = null;
    
	public RecordStoreHelper(String storeName) {
		this.name = storeName;
	}

    public void open() throws RecordStoreException{
	    // Passing true creates the store if none with this name exists, so the first run starts
	    // with an empty store.
	    store = RecordStore.openRecordStore(name, true);
    }
    
    public void close() throws RecordStoreException {
    	store.closeRecordStore();
    }
    
    public boolean isEmpty() throws RecordStoreException {
    	if(store.getNumRecords() == 0) return true;
    	return false;
    }
    
    public void writeRecord(String record, int storeID) throws RecordStoreException {
    	byte[] data = null;
    	data = record.getBytes();
    	// setRecord overwrites an existing record, so storeID must name a record that addRecord
    	// already created.
    	store.setRecord(storeID , data,0,record.length());
    }
    
    public String readRecord(int storeID) throws RecordStoreException {
    	byte[] data = null;
    	String dataString = null;
    	data = store.getRecord(storeID);
    	if(data.length == 0) dataString = new String("");
    	else dataString = new String(data);
    	return dataString;
    }
    
    public void addRecord(String record) throws RecordStoreException {
    	byte[] data = null;
    	data = record.getBytes();
    	store.addRecord(data, 0, record.length());
    }

}
