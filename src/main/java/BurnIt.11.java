import java.io.EOFException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;
import javax.microedition.midlet.MIDlet;

public class BurnIt extends MIDlet implements DiscoveryListener
{
// World and Camera
public World myWorld=null;
public Light WLight=null;
public float camRot=0.0f;
public float[] C   = new float[3]; // Player car Position
public int CP; // Player camera position

// State Machines
public String State="MIDSTART";
public int GameState=1;
public int MPEC; // Opponent state, received from the peer
public Group OpCar=null;
public float[] OC  = new float[3]; // Opponent car Position
public int OCP; // Opponent camera position; 4 means the peer disconnected

public Group GScene=null;

// Multiplayer
//Created servers/devices list
public DiscoveryAgent agent = null;
public Vector devicesFound = null;
public LocalDevice LDevice = null;
public String Act;
public String BTDF;

private void doDeviceDiscovery(){
			Act="DevSearch";
			try
			{
				LDevice = LocalDevice.getLocalDevice();
			}catch(BluetoothStateException bse){;}
			agent = LDevice.getDiscoveryAgent();
			devicesFound = new Vector();
			try
			{
				agent.startInquiry(10390323, this);
			}catch(BluetoothStateException bse){;}
	}
	public void deviceDiscovered (RemoteDevice remoteDevice, DeviceClass deviceClass)
	{
			Act="DevFound";
			devicesFound.addElement(remoteDevice);
			try{
			// BTDF always holds the name of the first device found, not of the latest one.
			BTDF= ((RemoteDevice)devicesFound.elementAt(0)).getFriendlyName(false);
			}catch(Exception e){;}
	}
	
	public void inquiryCompleted(int inquiryStatus){	
			Act="DevSearch End";
			// Nothing to search when no device was found
			if(!devicesFound.isEmpty()){
				// Only the first device found is searched for the service.
				doServiceSearch((RemoteDevice)devicesFound.firstElement());
			}
	}
	
	public static Vector Services = new Vector();
	public ServiceRecord record = null;
	public UUID[] ID = new UUID[1];
	public String URL;
	public StreamConnectionNotifier Server;
	public int Len;
	//Called when the service search ends.
	public void serviceSearchCompleted(int transID, int respCode)
	{
		Act="ServSearch End";
	}

	public void servicesDiscovered(int transID, ServiceRecord[] serviceRecord)
	{
		Act="Serv Found";
	    // Only the first record is kept; its URL is what CLIENT opens.
	    record =  serviceRecord[0];
		Services.addElement(record);
	    URL=serviceRecord[0].getConnectionURL(0,false);
	}
	
	private void doServiceSearch(RemoteDevice device){
		Act="Serv Search";
		// This UUID must match the one in the server URL in SERVER, or the search finds nothing.
		ID[0] = new UUID("102030405060708090A0B0C0D0E0F010", false);
		try{
			agent.searchServices(null, ID, device, this);
		}catch (BluetoothStateException e){;}
	}
	public byte data[] = null;//To hold incoming data.
	public String SRXD,MULTI;
	public void SERVER(){
		try
		{
			Con=null;
			URL = "btspp://localhost:102030405060708090A0B0C0D0E0F010;name=rfcommtest;authorize=true";
			LDevice = LocalDevice.getLocalDevice();
			// Uses the same access code that doDeviceDiscovery inquires with.
			LDevice.setDiscoverable(10390323);
			Server = (StreamConnectionNotifier)Connector.open(URL);
		}catch(Exception e){
				;
		}
        try{
			// Blocks until a client connects.
			Con = Server.acceptAndOpen();  
	   	}catch(Exception e){;}
		try{
			input = ((InputConnection)Con).openInputStream();
		}catch(Exception e){;}
		try{
			output = ((OutputConnection)Con).openOutputStream();
		}catch(Exception e){;}
		MULTI="GO";
	}
	
	/**
	 * Accepts only text that parses to a finite double; null, NaN and infinities give false.
	 */
	private static boolean isNumber(String s)
	{
		if(s==null){return false;}
		try
		{
			Double d = Double.valueOf(s);
			return !d.isNaN() && !d.isInfinite();
		}catch(NumberFormatException e){
			return false;
		}
	}

	public void SERVERRX()
	{
		for(int n=1;n<7;n++)
		{
		try
		{
			// Each field starts with its length byte; at end of stream read() returns -1, and new
			// byte[-1] then throws, so the field becomes null and is skipped.
			Len = input.read();		
		}catch(Exception e){
			;
		}
	    try
		{
			data = new byte[Len];
			int ch; 
			Len=0;
			
			// read may return fewer bytes than asked, so keep reading until the whole field is in.
			while(Len!=data.length)
			{
				ch=input.read(data,Len,data.length-Len);
				if(ch<0){throw new EOFException();}
				Len=Len+ch;
			}
			SRXD = new String(data);

		}catch(Exception e){
			SRXD=null;
		}
				// A field that is missing or not a finite number is skipped, and the opponent
				// keeps its previous value for that slot.
				if(!isNumber(SRXD)){continue;}
				// Fields 1 to 3 each replace one coordinate; reading the current translation first
				// keeps the other two.
				if(n==1){ //OC X Trans
					  Double DV = Double.valueOf(SRXD); //convert
					  float v=(float) DV.floatValue();	
					((Transformable)OpCar).getTranslation(OC);
					((Transformable)OpCar).setTranslation(v,OC[1],OC[2]);
				}if(n==2){
					  Double DV = Double.valueOf(SRXD); //convert
  					  float v=(float) DV.floatValue();			
					((Transformable)OpCar).getTranslation(OC);
					((Transformable)OpCar).setTranslation(OC[0],v,OC[2]);			
				}if(n==3){
					  Double DV = Double.valueOf(SRXD); //convert
  					  float v=(float) DV.floatValue();		
				      ((Transformable)OpCar).getTranslation(OC);
					  ((Transformable)OpCar).setTranslation(OC[0],OC[1],v);
				}if(n==4){ //OcamPos
				      Double DV = Double.valueOf(SRXD); //convert
					  OCP=DV.intValue();
				}if(n==5){ //OC rotation about Z
					  Double DV = Double.valueOf(SRXD); //convert
 					  float v=(float) DV.floatValue();		
					((Transformable)OpCar).setOrientation(v,0,0,1);
				}if(n==6){ 
				   	  Double DV = Double.valueOf(SRXD); //convert
					  MPEC=DV.intValue();
				}
		}
		
			// Each frame goes out as six fields in a fixed order (X, Y, Z, camera position,
			// camRot, then "1"); the receive loop maps field n to the same slot, so both orders
			// must change together.
			if(MULTI=="SGO")
			{
			String IS=null;	
				IS= C[0]+""; // X
				try
				{
					// A field is one length byte followed by that many bytes of decimal text;
					// write(int) sends only the low 8 bits, so a field must stay under 256 bytes.
					output.write(IS.length());
					output.write(IS.getBytes());
					output.flush();		
				}catch(Exception e){;}	
				IS= C[1]+""; // Y
				try
				{
					output.write(IS.length());
					output.write(IS.getBytes());
					output.flush();		
				}catch(Exception e){;}	
				IS= C[2]+""; // Z
				try
				{
					output.write(IS.length());
					output.write(IS.getBytes());
					output.flush();		
				}catch(Exception e){;}	
				IS= CP+""; // Camera Position
				try
				{
					output.write(IS.length());
					output.write(IS.getBytes());
					output.flush();		
				}catch(Exception e){;}	
				IS= camRot+""; // CameraRot 
				try
				{
					output.write(IS.length());
					output.write(IS.getBytes());
					output.flush();		
				}catch(Exception e){;}	
				IS="1";
				try
				{
					output.write(IS.length());
					output.write(IS.getBytes());
					output.flush();		
				}catch(Exception e){;}	
		}
		// Field 6 is always sent as "1"; only a received 2 switches GameState to 5.
		if(MPEC==2){GameState=5;}
	   // Camera position 4 from the peer ends the session: streams are closed, the opponent car
	   // and light leave the scene, and the menu is shown.
	   if(OCP==4){ //DC
		    MULTI="OFF";
			Act="";
			BTDF="";
			try{
				input.close();
				output.close();
				Con.close();
			}catch(Exception e){;}
			State="MENU-D";
			GameState=1;
				GScene.removeChild(OpCar);
				myWorld.removeChild(OpCar);
				myWorld.removeChild(WLight);
	   }
	}
	
	public StreamConnection Con=null;
	public InputStream input=null;
	public OutputStream output=null;
	public String CRXD;
	public void CLIENT(){
		MULTI="CGOA";
		// URL must already hold the address found by servicesDiscovered.
		try { Con = (StreamConnection) Connector.open(URL); }catch(Exception e){;}
	}
	
	public void CLIENTIO()
	{
		try{
			// CLIENTIO opens output before input, the reverse of SERVER.
			output = ((OutputConnection)Con).openOutputStream();
		}catch(Exception e){;}
		try{
			input = ((InputConnection)Con).openInputStream();
		}catch(Exception e){;}
		MULTI="CGO";
	}
	
	public void CLIENTRX()
	{
		for(int n=1;n<7;n++)
		{
		try
		{
			Len = input.read();		
		}catch(Exception e){
			;
		}
		try
		{
			data = new byte[Len];
			int ch; 
			Len=0;
			
			while(Len!=data.length)
			{
				ch=input.read(data,Len,data.length-Len);
				if(ch<0){throw new EOFException();}
				Len=Len+ch;
			}
			CRXD = new String(data);

		}catch(Exception e){
			CRXD=null;
		}
				if(!isNumber(CRXD)){continue;}
				if(n==1){ //OC X Trans
					  Double DV = Double.valueOf(CRXD); //convert
					  float v=(float) DV.floatValue();	
					((Transformable)OpCar).getTranslation(OC);
					((Transformable)OpCar).setTranslation(v,OC[1],OC[2]);
				}if(n==2){
					  Double DV = Double.valueOf(CRXD); //convert
  					  float v=(float) DV.floatValue();			
					((Transformable)OpCar).getTranslation(OC);
					((Transformable)OpCar).setTranslation(OC[0],v,OC[2]);			
				}if(n==3){
					  Double DV = Double.valueOf(CRXD); //convert
  					  float v=(float) DV.floatValue();			
					((Transformable)OpCar).getTranslation(OC);
					((Transformable)OpCar).setTranslation(OC[0],OC[1],v);
				}if(n==4){ //OcamPos
				      Double DV = Double.valueOf(CRXD); //convert
					  OCP=DV.intValue();
				}if(n==5){ //OC rotation about Z
					  Double DV = Double.valueOf(CRXD); //convert
 					  float v=(float) DV.floatValue();			
					((Transformable)OpCar).setOrientation(v,0,0,1);
				}if(n==6){ 
				   	  Double DV = Double.valueOf(CRXD); //convert
					  MPEC=DV.intValue();
				}
		}
		
			if(MULTI=="CGO")
			{
			String IS=null;	
			IS= C[0]+""; // X
			try
			{
				output.write(IS.length());
				output.write(IS.getBytes());
				output.flush();		
			}catch(Exception e){;}		
			IS= C[1]+""; // Y
			try
			{
				output.write(IS.length());
				output.write(IS.getBytes());
				output.flush();		
			}catch(Exception e){;}		
			IS= C[2]+""; // Z
			try
			{
				output.write(IS.length());
				output.write(IS.getBytes());
				output.flush();		
			}catch(Exception e){;}		
			IS= CP+""; // Camera Position
			try
			{
				output.write(IS.length());
				output.write(IS.getBytes());
				output.flush();		
			}catch(Exception e){;}	
			IS= camRot+""; // CameraRot 
			try
			{
				output.write(IS.length());
				output.write(IS.getBytes());
				output.flush();		
			}catch(Exception e){;}	
			IS="1";
			try
			{
				output.write(IS.length());
				output.write(IS.getBytes());
				output.flush();		
			}catch(Exception e){;}	
			}
			if(MPEC==2){GameState=5;}
		   if(OCP==4){ //DC
		    MULTI="OFF";
			Act="";
			BTDF="";
			try{
				input.close();
				output.close();
				Con.close();
			}catch(Exception e){;}
			State="MENU-D";
			GameState=1;
				GScene.removeChild(OpCar);
				myWorld.removeChild(OpCar);
				myWorld.removeChild(WLight);
		   }
	}	
}
