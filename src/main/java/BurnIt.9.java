import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import javax.bluetooth.DiscoveryListener;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class BurnIt extends MIDlet implements DiscoveryListener 
    {
    public Player Mp1,ETU,E900,ENAU,ED;
    public String wave,Type,SFX,AT,MULTI,Mech,Name;
    public InputStream Data;
    public long MT;
    public int RTV,AS=0,CP,Lap,REPLAY;
    
    public void Audio(int i)
       {
       Type="audio/mpeg";
       // In the OFF and ENG modes i becomes 0, so no stream or player is created for any request.
       if(SFX=="OFF"){i=0; wave="";}
       if(SFX=="ENG"){i=0; wave="";}       
       if(i==1)
          { //Traffic Sounds random
          // nextInt()%80 lies in -79..79, so after the sign flip RTV is 0..79. For example, -143
          // gives -63, then 63, which selects TR7. RTV 0 matches no range and leaves i at 1, so
          // TR1 is slightly more likely.
          RTV= RND.nextInt()%80;
          if(RTV<0){RTV=0-RTV;}
          if (((RTV>0)&(RTV<11))){i=1;}
          if (((RTV>10)&(RTV<21))){i=2;}
          if (((RTV>20)&(RTV<31))){i=3;}
          if (((RTV>30)&(RTV<41))){i=4;}
          if (((RTV>40)&(RTV<51))){i=5;}
          if (((RTV>50)&(RTV<61))){i=6;}
          if (((RTV>60)&(RTV<71))){i=7;}
          if (((RTV>70)&(RTV<81))){i=8;}
          // Setting i to 100 stops the later per-track checks, including the fixed-track codes
          // 5..12, from replacing the chosen traffic file, while i stays positive so it still
          // plays.
          if(i==1){wave="/Audio/TR1.mp3"; i=100;}
          if(i==2){wave="/Audio/TR2.mp3"; i=100;}
          if(i==3){wave="/Audio/TR3.mp3"; i=100;}
          if(i==4){wave="/Audio/TR4.mp3"; i=100;}
          if(i==5){wave="/Audio/TR5.mp3"; i=100;}
          if(i==6){wave="/Audio/TR6.mp3"; i=100;}
          if(i==7){wave="/Audio/TR7.mp3"; i=100;}
          if(i==8){wave="/Audio/TR8.mp3"; i=100;}
          }
       // Only codes 7..10 are WAV files; the rest use the MPEG type set above. Any other positive
       // code keeps the wave from the previous call.
       if(i==5){wave="/Audio/CarShop.mp3";}
       if(i==6){wave="/Audio/GoRace.mp3";}
       if(i==7){Type="audio/x-wav";     wave="/Audio/MenuF.wav";}
       if(i==8){Type="audio/x-wav";     wave="/Audio/MenuB.wav";}
       if(i==9){Type="audio/x-wav";     wave="/Audio/MenuUp.wav";}
       if(i==10){Type="audio/x-wav";    wave="/Audio/MenuDown.wav";}
       if(i==11){wave="/Audio/Win.mp3";}
       if(i==12){wave="/Audio/Lose.mp3";}
       try {if(i>0){Data=getClass().getResourceAsStream(wave);}}catch(Exception e){}
       try
          {
          if(i>0)
             { 
             // Each call replaces Mp1 and clears MT.
             Mp1=Manager.createPlayer(Data,Type);
             MT=0;
             Mp1.start();
             }
          } catch(IOException ioe) {}
          catch(MediaException me) {}
       }//End Audio
    
    // Preloads the engine sound effect players
    public void EFXinit()
       {
       Type="audio/x-wav";
       try
          {
          Data=getClass().getResourceAsStream("/Audio/E900.wav");
          E900=Manager.createPlayer(Data,Type);
          // Starting and then stopping leaves the player prefetched, so a later start need not
          // load the clip again.
          E900.start();
          E900.stop();
          } catch(Exception e) {}
       try
          {
          Data=getClass().getResourceAsStream("/Audio/ETU.wav");
          ETU=Manager.createPlayer(Data,Type);
          ETU.start();
          ETU.stop();
          } catch(Exception e) {}
       try
          {
          Data=getClass().getResourceAsStream("/Audio/ENAU.wav");
          ENAU=Manager.createPlayer(Data,Type);
          ENAU.start();
          ENAU.stop();
          } catch(Exception e) {}
       try
          {
          Data=getClass().getResourceAsStream("/Audio/ED.wav");
          ED=Manager.createPlayer(Data,Type);
          ED.start();
          ED.stop();
          } catch(Exception e) {}
       }
    
    private Draw Screen;
    
    /**
     * MIDP calls startApp on first launch and on every resume, so resuming resets these fields and
     * installs a new canvas.
     */
    public void startApp ()
        {
        CP=0;
        Lap=0;
        Mech="";
        SFX="ON";
        AT="ON";
        Name="";
        REPLAY=0;
        MULTI="OFF";
        Screen=new Draw(this);                
        Screen.setFullScreenMode(false);
        Display.getDisplay(this).setCurrent(Screen);
        }
    
    public void pauseApp(){}    
    public void destroyApp(boolean destroy){}

    public Random RND=new Random();
    static final String RECORD_STORE="StateSave";
    private RecordStore rs=null;
    
    public void openRMS()
        {
        // If opening fails, rs keeps its old value and later writes fail and are swallowed.
        try {rs=RecordStore.openRecordStore(RECORD_STORE,true);}
        catch (Exception e) {}
        }
    
    public void closeRMS()
        {try{rs.closeRecordStore();}catch(Exception e){}}
        
    public void deleteRMS()
        {try{RecordStore.deleteRecordStore(RECORD_STORE);}
         catch(Exception e) {}      
        }
        
    public void writeRMS(String var)
        {
        // Values are stored as text in the platform default encoding, and a failed add is dropped
        // silently.
        byte[] rec=var.getBytes();
        try{rs.addRecord(rec,0,rec.length);}
        catch(Exception e){}
        }
   
    /**
     * Draw is an inner class so it can read and write the MIDlet's game fields directly.
     */
    public class Draw extends Canvas
        {
    /* Save game state to the record store, one record per value */
        public void SaveGame()
            {
            // Deleting first makes record IDs restart at 1, so Cash is record 1 and USlot is the
            // last. Reordering or inserting writes changes which value each ID holds.
            BurnIt.this.deleteRMS();
            BurnIt.this.openRMS();
            BurnIt.this.writeRMS(""+BurnIt.this.Cash);
            BurnIt.this.writeRMS(""+BurnIt.this.USC5);
            BurnIt.this.writeRMS(""+BurnIt.this.UID5);
            BurnIt.this.writeRMS(""+BurnIt.this.UCarState);
            BurnIt.this.writeRMS(""+BurnIt.this.UCar5);
            BurnIt.this.writeRMS(""+BurnIt.this.MaxSpeed);
            BurnIt.this.writeRMS(""+BurnIt.this.SpUpStep);
            BurnIt.this.writeRMS(""+BurnIt.this.BrStep);
            BurnIt.this.writeRMS(""+BurnIt.this.StML);
            BurnIt.this.writeRMS(""+BurnIt.this.StStep);
            BurnIt.this.writeRMS(""+BurnIt.this.Turbo);
            BurnIt.this.writeRMS(""+BurnIt.this.NA);
            BurnIt.this.writeRMS(""+BurnIt.this.DMaxSpeed);
            BurnIt.this.writeRMS(""+BurnIt.this.DSpUpStep);
            BurnIt.this.writeRMS(""+BurnIt.this.DBrStep);
            BurnIt.this.writeRMS(""+BurnIt.this.DStML);
            BurnIt.this.writeRMS(""+BurnIt.this.DStStep);
            BurnIt.this.writeRMS(""+BurnIt.this.DTurbo);
            BurnIt.this.writeRMS(""+BurnIt.this.DNA);
            BurnIt.this.writeRMS(""+BurnIt.this.Day);
            BurnIt.this.writeRMS(""+BurnIt.this.H);
            BurnIt.this.writeRMS(""+BurnIt.this.M);
            BurnIt.this.writeRMS(""+BurnIt.this.S);
            BurnIt.this.writeRMS(""+BurnIt.this.USC1);
            BurnIt.this.writeRMS(""+BurnIt.this.USC2);
            BurnIt.this.writeRMS(""+BurnIt.this.USC3);
            BurnIt.this.writeRMS(""+BurnIt.this.USC4);
            BurnIt.this.writeRMS(""+BurnIt.this.UCar1);
            BurnIt.this.writeRMS(""+BurnIt.this.UCar2);
            BurnIt.this.writeRMS(""+BurnIt.this.UCar3);
            BurnIt.this.writeRMS(""+BurnIt.this.UCar4);
            BurnIt.this.writeRMS(""+BurnIt.this.HSL);
            BurnIt.this.writeRMS(""+BurnIt.this.HSM);
            BurnIt.this.writeRMS(""+BurnIt.this.HSH);
            BurnIt.this.writeRMS(""+BurnIt.this.SPL);
            BurnIt.this.writeRMS(""+BurnIt.this.SPM);
            BurnIt.this.writeRMS(""+BurnIt.this.SPH);
            BurnIt.this.writeRMS(""+BurnIt.this.FRL);
            BurnIt.this.writeRMS(""+BurnIt.this.FRM);
            BurnIt.this.writeRMS(""+BurnIt.this.FRH);
            BurnIt.this.writeRMS(""+BurnIt.this.Gas);
            BurnIt.this.writeRMS(""+BurnIt.this.NOS);
            BurnIt.this.writeRMS(""+BurnIt.this.EMA);
            BurnIt.this.writeRMS(""+BurnIt.this.EMB);
            BurnIt.this.writeRMS(""+BurnIt.this.EMC);    
            BurnIt.this.writeRMS(""+BurnIt.this.MS);
            BurnIt.this.writeRMS(""+BurnIt.this.MSR);
            BurnIt.this.writeRMS(""+BurnIt.this.MR);
            BurnIt.this.writeRMS(""+BurnIt.this.TCSR);
            BurnIt.this.writeRMS(""+BurnIt.this.TCR);
            BurnIt.this.writeRMS(""+BurnIt.this.NA1);
            BurnIt.this.writeRMS(""+BurnIt.this.NA2);
            BurnIt.this.writeRMS(""+BurnIt.this.NA3);
            BurnIt.this.writeRMS(""+BurnIt.this.T1);
            BurnIt.this.writeRMS(""+BurnIt.this.T2);
            BurnIt.this.writeRMS(""+BurnIt.this.T3);
            BurnIt.this.writeRMS(""+BurnIt.this.UCP);
            BurnIt.this.writeRMS(""+BurnIt.this.UCRV);
            BurnIt.this.writeRMS(""+BurnIt.this.Cheat);
            BurnIt.this.writeRMS(""+BurnIt.this.CTSM);
            BurnIt.this.writeRMS(""+BurnIt.this.USlot);
            // A failed write leaves a partial save with later values shifted to lower IDs.
            BurnIt.this.closeRMS();
            } //End Write to RMS        
        }
  
    }
