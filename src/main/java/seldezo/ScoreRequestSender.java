/*
 * Sends query strings to one HTTP URL, in order, on a single worker thread that the constructor
 * starts, and hands each reply to the midlet. enqueue appends to a shared queue and notifies the
 * waiting worker. run takes requests first in, first out under the same lock. It sends each one
 * outside the lock, so enqueue is not blocked during network I/O.
 */
package seldezo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class ScoreRequestSender implements Runnable { 
	private String url;
	/**
	 * volatile, so a change made on another thread is seen by the worker loop without locking.
	 */
	private volatile boolean stopped = false;
	private Vector queue = new Vector();
	SeldezoMIDlet midlet;
	
	public ScoreRequestSender(String url,SeldezoMIDlet m) {
		this.url = url;
		midlet = m;
		new Thread(this).start();
	}
	
	public synchronized void enqueue(String request) throws IOException {
		queue.addElement(request);
		notify();
	}

	// The main loop of the thread
	public void run() 
	{
		while(stopped == false) 
		{
			String request = null;
			synchronized(this) 
			{
				while(queue.size() == 0) 
				{
					try 
					{
						wait();
					} catch(InterruptedException ie) { 
					}
					// Checked after each wake, so a stopped worker exits even while the queue is
					// empty.
					if(stopped == true) return;
				}
				request = (String)queue.elementAt(0);
				queue.removeElementAt(0);				
			}
			// Runs outside the synchronized block, so callers can keep enqueueing while a slow
			// request is in progress.
			sendRequest(request);
		}
	}
	
	// Send a request to the server and pass the response to the midlet
	private void sendRequest(String request) 
	{
		HttpConnection  connection = null;
		InputStream     is = null;
		String 			responseMessage = null;
		
		try 
		{
			connection = (HttpConnection)Connector.open(url+"?"+request);
			is = connection.openInputStream();

			// Get the length and process the data
			long len = connection.getLength();
			
			// Read the data
			StringBuffer message;
			// getLength returns -1 when the server sends no length, so a known length only
			// presizes the buffer.
			if(len > 0)
			{
				message = new StringBuffer((int)len);
			}
			else
			{
				message = new StringBuffer();
			}
			int ch;
			while((ch = is.read()) != -1) 
			{
				// Each byte becomes one char, so only single-byte characters survive unchanged.
				message.append((char) ch);
			}
			responseMessage = message.toString();
		} 
		catch (Exception e) 
		{
			// Any failure while connecting, reading or closing makes the midlet receive the string
			// false instead of a partial reply.
			responseMessage = new String("false");
		} 
		finally 
		{
			// Clean up
			if(is != null) 
			{
				try 
				{
					is.close();
				} catch (Exception e) {
					responseMessage = new String("false");
				}
			}
			
			if(connection != null) 
			{
				try 
				{
					connection.close();
				} 
				catch (Exception e) 
				{
					responseMessage = new String("false");
				}
			}
		}
		
		midlet.setServerResponse(responseMessage);
		return;
	}
}
