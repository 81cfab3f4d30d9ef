import javax.bluetooth.DiscoveryListener;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class BurnIt extends MIDlet implements DiscoveryListener
{
 
  public static class Draw extends Canvas
  {
    public int RType;
    public int AIEx;
    private final BurnIt s;
    
    
     /**
      * Per-tick update: shop purchases, win and loss settlement, the game clock, then loading,
      * play and replay dispatch. It ends with a repaint.
      */
     public void Timer(){
     
     
     
    if (s.State == "CARSHOPOK"){
    // Smart
    if ((s.key == -5) & (s.MenuSel == 1) & (s.Cash>s.SMART) & (s.UCarState==0)){
    // Clearing key consumes the press so later ticks don't act on it again.
    s.Audio(7);s.key = 0;s.REPLAY = 0;s.Gas=100;s.NOS=0;s.Cash = s.Cash-s.SMART;s.CTSM = s.SMART;
    // The D-prefixed copies hold the model's base stats. A win with USlot 1 restores the live
    // stats from them.
    s.MaxSpeed  =  30;s.SpUpStep  =  20;s.BrStep  =  120;s.StML  =  3;s.StStep  =  1;s.Turbo  =  0;s.NA  =  0;
    s.DMaxSpeed  =  30;s.DSpUpStep  =  20;s.DBrStep  =  120;s.DStML  =  3;s.DStStep  =  1;s.DTurbo  =  0;s.DNA  =  0;
    // Upgrades reset to 0 here. The per-model block further down marks the ones this model lacks
    // as -4 on every tick.
    s.UCar5 = "SMART";s.UCarState = 1;s.EMA = 0;s.EMB = 0;s.EMC = 0;s.MS = 0;s.MSR = 0;s.MR = 0;s.TCSR = 0;s.TCR = 0;s.T1 = 0;s.T2 = 0;s.T3 = 0;s.NA1  =  0;s.NA2  =  0;s.NA3  =  0;s.UCRV = 0;s.Par = 1;Events();}
	// Golf
    if ((s.key == -5) & (s.MenuSel == 2) & (s.Cash>s.GOLF) & (s.UCarState==0)){
    s.Audio(7);s.key = 0;s.REPLAY = 0;s.Gas=100;s.NOS=0;s.Cash = s.Cash-s.GOLF;s.CTSM = s.GOLF;
    s.MaxSpeed  =  35;s.SpUpStep  =  25;s.BrStep  =  130;s.StML  =  3;s.StStep  =  1;s.Turbo  =  0;s.NA  =  0;
    s.DMaxSpeed  =  35;s.DSpUpStep  =  25;s.DBrStep  =  130;s.DStML  =  3;s.DStStep  =  1;s.DTurbo  =  0;s.DNA  =  0;
    s.UCar5 = "GOLF";s.UCarState = 2;s.EMA = 0;s.EMB = 0;s.EMC = 0;s.MS = 0;s.MSR = 0;s.MR = 0;s.TCSR = 0;s.TCR = 0;s.T1 = 0;s.T2 = 0;s.T3 = 0;s.NA1  =  0;s.NA2  =  0;s.NA3  =  0;s.UCRV = 0;s.Par = 1;Events();}
	// AudiTT
    if ((s.key == -5) & (s.MenuSel == 3) & (s.Cash>s.AUDITT) & (s.UCarState==0)){
    s.Audio(7);s.key = 0;s.REPLAY = 0;s.Gas=100;s.NOS=0;s.Cash = s.Cash-s.AUDITT;s.CTSM = s.AUDITT;
    s.MaxSpeed  =  45;s.SpUpStep  =  35;s.BrStep  =  160;s.StML  =  4;s.StStep  =  1;s.Turbo  =  0;s.NA  =  0;
    s.DMaxSpeed  =  45;s.DSpUpStep  =  35;s.DBrStep  =  160;s.DStML  =  4;s.DStStep  =  1;s.DTurbo  =  0;s.DNA  =  0;
    s.UCar5 = "AUDITT";s.UCarState = 3;s.EMA = 0;s.EMB = 0;s.EMC = 0;s.MS = 0;s.MSR = 0;s.MR = 0;s.TCSR = 0;s.TCR = 0;s.T1 = 0;s.T2 = 0;s.T3 = 0;s.NA1  =  0;s.NA2  =  0;s.NA3  =  0;s.UCRV = 0;s.Par = 1;Events();}
	// Passat
    if ((s.key == -5) & (s.MenuSel == 4) & (s.Cash>s.PASSAT) & (s.UCarState==0)){
    s.Audio(7);s.key = 0;s.REPLAY = 0;s.Gas=100;s.NOS=0;s.Cash = s.Cash-s.PASSAT;s.CTSM = s.PASSAT;
    s.MaxSpeed  =  40;s.SpUpStep  =  30;s.BrStep  =  145;s.StML  =  3;s.StStep  =  1;s.Turbo  =  0;s.NA  =  0;
    s.DMaxSpeed  =  40;s.DSpUpStep  =  30;s.DBrStep  =  145;s.DStML  =  3;s.DStStep  =  1;s.DTurbo  =  0;s.DNA  =  0;
    s.UCar5 = "PASSAT";s.UCarState = 4;s.EMA = 0;s.EMB = 0;s.EMC = 0;s.MS = 0;s.MSR = 0;s.MR = 0;s.TCSR = 0;s.TCR = 0;s.T1 = 0;s.T2 = 0;s.T3 = 0;s.NA1  =  0;s.NA2  =  0;s.NA3  =  0;s.UCRV = 0;s.Par = 1;Events();}
	// Benz
    if ((s.key == -5) & (s.MenuSel == 5) & (s.Cash>s.BENZ) & (s.UCarState==0)){
    s.Audio(7);s.key = 0;s.REPLAY = 0;s.Gas=100;s.NOS=0;s.Cash = s.Cash-s.BENZ;s.CTSM = s.BENZ;
    s.MaxSpeed  =  50;s.SpUpStep  =  40;s.BrStep  =  175;s.StML  =  4;s.StStep  =  1;s.Turbo  =  0;s.NA  =  0;
    s.DMaxSpeed  =  50;s.DSpUpStep  =  40;s.DBrStep  =  175;s.DStML  =  4;s.DStStep  =  1;s.DTurbo  =  0;s.DNA  =  0;
    s.UCar5 = "MERCEDES";s.UCarState = 5;s.EMA = 0;s.EMB = 0;s.EMC = 0;s.MS = 0;s.MSR = 0;s.MR = 0;s.TCSR = 0;s.TCR = 0;s.T1 = 0;s.T2 = 0;s.T3 = 0;s.NA1  =  0;s.NA2  =  0;s.NA3  =  0;s.UCRV = 0;s.Par = 1;Events();}
	// AlfaRomeo
    if ((s.key == -5) & (s.MenuSel == 6) & (s.Cash>s.ALFAROMEO) & (s.UCarState==0)){
    s.Audio(7);s.key = 0;s.REPLAY = 0;s.Gas=100;s.NOS=0;s.Cash = s.Cash-s.ALFAROMEO;s.CTSM = s.ALFAROMEO;
    s.MaxSpeed  =  48;s.SpUpStep  =  38;s.BrStep  =  165;s.StML  =  3;s.StStep  =  1;s.Turbo  =  0;s.NA  =  0;
    s.DMaxSpeed  =  48;s.DSpUpStep  =  38;s.DBrStep  =  165;s.DStML  =  3;s.DStStep  =  1;s.DTurbo  =  0;s.DNA  =  0;
    s.UCar5 = "ALFAROMEO";s.UCarState = 6;s.EMA = 0;s.EMB = 0;s.EMC = 0;s.MS = 0;s.MSR = 0;s.MR = 0;s.TCSR = 0;s.TCR = 0;s.T1 = 0;s.T2 = 0;s.T3 = 0;s.NA1  =  0;s.NA2  =  0;s.NA3  =  0;s.UCRV = 0;s.Par = 1;Events();}
	// BMW
    if ((s.key == -5) & (s.MenuSel == 7) & (s.Cash>s.BMW) & (s.UCarState==0)){
    s.Audio(7);s.key = 0;s.REPLAY = 0;s.Gas=100;s.NOS=0;s.Cash = s.Cash-s.BMW;s.CTSM = s.BMW;
    s.MaxSpeed  =  60;s.SpUpStep  =  50;s.BrStep  =  185;s.StML  =  4;s.StStep  =  1;s.Turbo  =  0;s.NA  =  0;
    s.DMaxSpeed  =  60;s.DSpUpStep  =  50;s.DBrStep  =  185;s.DStML  =  4;s.DStStep  =  1;s.DTurbo  =  0;s.DNA  =  0;
    s.UCar5 = "BMW";s.UCarState = 7;s.EMA = 0;s.EMB = 0;s.EMC = 0;s.MS = 0;s.MSR = 0;s.MR = 0;s.TCSR = 0;s.TCR = 0;s.T1 = 0;s.T2 = 0;s.T3 = 0;s.NA1  =  0;s.NA2  =  0;s.NA3  =  0;s.UCRV = 0;s.Par = 1;Events();}
	// Celica
    if ((s.key == -5) & (s.MenuSel == 8) & (s.Cash>s.CELICA) & (s.UCarState==0)){
    s.Audio(7);s.key = 0;s.REPLAY = 0;s.Gas=100;s.NOS=0;s.Cash = s.Cash-s.CELICA;s.CTSM = s.CELICA;
    s.MaxSpeed  =  53;s.SpUpStep  =  43;s.BrStep  =  165;s.StML  =  3;s.StStep  =  1;s.Turbo  =  0;s.NA  =  0;
    s.DMaxSpeed  =  50;s.DSpUpStep  =  40;s.DBrStep  =  165;s.DStML  =  3;s.DStStep  =  1;s.DTurbo  =  0;s.DNA  =  0;
    s.UCar5 = "CELICA";s.UCarState = 8;s.EMA = 0;s.EMB = 0;s.EMC = 0;s.MS = 0;s.MSR = 0;s.MR = 0;s.TCSR = 0;s.TCR = 0;s.T1 = 0;s.T2 = 0;s.T3 = 0;s.NA1  =  0;s.NA2  =  0;s.NA3  =  0;s.UCRV = 0;s.Par = 1;Events();}
	// Sell User Car
    if ((s.key == -5) & (s.MenuSel == 9) & (s.UCarState>0)){
     // UCP is zeroed after being paid out, so the resale value is credited only once.
     s.UCRV = 0;s.CTSM = 0;s.Audio(8);s.key = 0;s.REPLAY = 0;s.UCar5 = "NO";s.UCarState = 0;s.Gas=0;s.NOS=0;s.Cash = s.Cash+s.UCP;s.UCP = 0;
	}
	// Return
	if ((s.key == -5) & (s.MenuSel == 10)){
	s.Audio(8);s.key = 0;s.State = "HOME";} 
	}
      
	if (s.State == "WIN"){
	// Moving to WINOK at once makes this settlement run on a single tick only.
	s.State = "WINOK";
	// The score is taken before any bonus is added, e.g. WinCash 1234 gives WinSc 123.
	s.WinSc = s.WinCash / 10;	
	// A won race is marked -1 and a lost one -2.
	if ((s.SelRace == "HSL")){s.HSL = -1;}
	if ((s.SelRace == "HSM")){s.HSM = -1;}
	if ((s.SelRace == "HSH")){s.HSH = -1;}
	if ((s.SelRace == "SPL")){s.SPL = -1;}
	if ((s.SelRace == "SPM")){s.SPM = -1;}
	if ((s.SelRace == "SPH")){s.SPH = -1;}
	if ((s.SelRace == "FRL")){s.FRL = -1;}
	if ((s.SelRace == "FRM")){s.FRM = -1;}
	if ((s.SelRace == "FRH")){s.FRH = -1;}
	if (s.USlot==4) {
	// The remainder lies in -99..99 and is then made non-negative, giving a bonus of 0..99. Since
	// the remainder is small, the negation cannot overflow.
	s.RTV = (s.RND.nextInt()%100);if (s.RTV<0) {s.RTV = -s.RTV;}
    s.WinCash = s.WinCash+s.RTV;}
	if (s.USlot==3) {
	s.RTV = (s.RND.nextInt()%500);if (s.RTV<0) {s.RTV = -s.RTV;}
    s.WinCash = s.WinCash+s.RTV;
	s.Gas = 100;}
	if (s.USlot==2) {
	s.RTV = (s.RND.nextInt()%1000);if (s.RTV<0) {s.RTV = -s.RTV;}
    s.WinCash = s.WinCash+s.RTV;
	 s.NOS = 980;}
	if (s.USlot==1) {
	s.RTV = (s.RND.nextInt()%2000);if (s.RTV<0) {s.RTV = -s.RTV;}
    s.WinCash = s.WinCash+s.RTV;}
    // USC5 exactly 10000 matches neither this branch nor the next.
    if (s.USlot==1 & s.USC5<10000) {
	 s.Gas = 100;s.UCRV = 0;
	 s.MaxSpeed = s.DMaxSpeed;s.SpUpStep = s.DSpUpStep;s.BrStep = s.DBrStep;
	 s.StML = s.DStML;s.StStep = s.DStStep;s.Turbo = s.DTurbo;s.NA = s.DNA;}
	if (s.USlot==1 & s.USC5>10000) {s.Gas = 100;s.NOS = 980;s.UCRV = 0;
	 s.MaxSpeed = s.DMaxSpeed;s.SpUpStep = s.DSpUpStep;s.BrStep = s.DBrStep;
	 s.StML = s.DStML;s.StStep = s.DStStep;s.Turbo = s.DTurbo;s.NA = s.DNA;
	 // Below turbo level 3, the car gets fixed stats with Turbo 3, both live and base, and its
	 // upgrades reset.
	 if (s.Turbo < 3) {
	 s.MaxSpeed  =  100;s.SpUpStep  =  90;s.BrStep  =  185;s.StML  =  4;s.StStep  =  1;s.Turbo  =  3;s.NA  =  0;
    s.DMaxSpeed  =  100;s.DSpUpStep  =  90;s.DBrStep  =  185;s.DStML  =  4;s.DStStep  =  1;s.DTurbo  =  3;s.DNA  =  0;
	s.EMA = 0;s.EMB = 0;s.EMC = 0;s.MS = 0;s.MSR = 0;s.MR = 0;s.TCSR = 0;s.TCR = 0;s.T1 = 0;s.T2 = 0;s.T3 = 0;s.NA1  =  0;s.NA2  =  0;s.NA3  =  0;}
	}
	// If the image fails to load, the exception is ignored and the previous CockPit image stays.
	if (s.UCarState == 1){try {s.CockPit = Image.createImage("/Other/SmartW.jpg");}catch (java.io.IOException ioe) {}}
	if (s.UCarState == 2){try {s.CockPit = Image.createImage("/Other/GolfW.jpg");}catch (java.io.IOException ioe) {}}
	if (s.UCarState == 3){try {s.CockPit = Image.createImage("/Other/AudiTTW.jpg");}catch (java.io.IOException ioe) {}}
	if (s.UCarState == 4){try {s.CockPit = Image.createImage("/Other/PassatW.jpg");}catch (java.io.IOException ioe) {}}
	if (s.UCarState == 5){try {s.CockPit = Image.createImage("/Other/BenzW.jpg");}catch (java.io.IOException ioe) {}}
	if (s.UCarState == 6){try {s.CockPit = Image.createImage("/Other/AlfaRomeoW.jpg");}catch (java.io.IOException ioe) {}}
	if (s.UCarState == 7){try {s.CockPit = Image.createImage("/Other/BMWW.jpg");}catch (java.io.IOException ioe) {}}
	if (s.UCarState == 8){try {s.CockPit = Image.createImage("/Other/CelicaW.jpg");}catch (java.io.IOException ioe) {}}
	s.Audio(11);
	}


	if (s.State == "LOSE"){s.State = "LOSEOK";
	s.WinSc = s.WinCash / 10;
	if ((s.SelRace == "HSL")){s.HSL = -2;}
	if ((s.SelRace == "HSM")){s.HSM = -2;}
	if ((s.SelRace == "HSH")){s.HSH = -2;}
	if ((s.SelRace == "SPL")){s.SPL = -2;}
	if ((s.SelRace == "SPM")){s.SPM = -2;}
	if ((s.SelRace == "SPH")){s.SPH = -2;}
	if ((s.SelRace == "FRL")){s.FRL = -2;}
	if ((s.SelRace == "FRM")){s.FRM = -2;}
	if ((s.SelRace == "FRH")){s.FRH = -2;}
	if (s.UCarState == 1){try {s.CockPit = Image.createImage("/Other/SmartL.jpg");}catch (java.io.IOException ioe) {}}
	if (s.UCarState == 2){try {s.CockPit = Image.createImage("/Other/GolfL.jpg");}catch (java.io.IOException ioe) {}}
    if (s.UCarState == 3){try {s.CockPit = Image.createImage("/Other/AudiTTL.jpg");}catch (java.io.IOException ioe) {}}
	if (s.UCarState == 4){try {s.CockPit = Image.createImage("/Other/PassatL.jpg");}catch (java.io.IOException ioe) {}}
	if (s.UCarState == 5){try {s.CockPit = Image.createImage("/Other/BenzL.jpg");}catch (java.io.IOException ioe) {}}
	if (s.UCarState == 6){try {s.CockPit = Image.createImage("/Other/AlfaRomeoL.jpg");}catch (java.io.IOException ioe) {}}
	if (s.UCarState == 7){try {s.CockPit = Image.createImage("/Other/BMWL.jpg");}catch (java.io.IOException ioe) {}}
	if (s.UCarState == 8){try {s.CockPit = Image.createImage("/Other/CelicaL.jpg");}catch (java.io.IOException ioe) {}}
	s.Audio(12);
	}

	// The clock advances 2 seconds per tick. S hits exactly 60 only while it stays even. A day
	// rollover triggers Events().
	if (s.GameState > 4){
	s.S = s.S + 2;
	if (s.S == 60) {s.S = 0;s.M = s.M + 1;}
 	if (s.M == 60){s.M = 0;s.H = s.H + 1;}
	if (s.H == 24){s.H = 0;s.Day = s.Day + 1;Events();}
	}
	int IA = 0;
	if (s.MULTI == "SGO"){IA = 1;} 
	if (s.MULTI == "CGO"){IA = 1;}
	// Multiplayer is left only in GameState 3 with an active SGO or CGO session and CP equal to 4.
	if ((s.GameState == 3) & (IA == 1) & (s.CP==4)){MPQ();}
  
 
    // For example, FOV 500 gives u = 80.0. Being float division, FOV 0 yields infinity rather than
    // an exception.
    s.u = 40000.0f/s.FOV;
	// With no car, all stats are zeroed and every upgrade is marked -4.
	if (s.UCar5 == "NO") 
            {s.UCarState = 0;s.UCP = 0;s.CTSM = 0;s.MaxSpeed  =  0;s.SpUpStep  =  0;s.BrStep  =  0;s.StML  =  0;s.StStep  =  0;s.Turbo  =  0;s.NA  =  0;s.DMaxSpeed  =  0;s.DSpUpStep  =  0;
			s.DBrStep  =  0;s.DStML  =  0;s.DStStep  =  0;s.DTurbo  =  0;s.DNA  =  0;s.EMA = -4;s.EMB = -4;s.EMC = -4;s.MS = -4;s.MSR = -4;s.MR = -4;s.TCSR = -4;s.TCR = -4;
			s.NA1  =  -4;s.NA2  =  -4;s.NA3  =  -4;s.T1 = -4;s.T2 = -4;s.T3 = -4;}
    // UCar5 is rebuilt from UCarState every tick, so the name always follows the state.
    if (s.UCarState == 0) {s.UCar5 = "NO";}
    if (s.UCarState == 1) {s.UCar5 = "SMART";}
    if (s.UCarState == 2) {s.UCar5 = "GOLF";}
    if (s.UCarState == 3) {s.UCar5 = "AUDITT";}
    if (s.UCarState == 4) {s.UCar5 = "PASSAT";}
    if (s.UCarState == 5) {s.UCar5 = "MERCEDES";}
    if (s.UCarState == 6) {s.UCar5 = "ALFAROMEO";}
    if (s.UCarState == 7) {s.UCar5 = "BMW";}
    if (s.UCarState == 8) {s.UCar5 = "CELICA";}
	if (s.USC5<0) {s.USC5 = 0;}
	
	// These upgrades don't exist for this model and are forced to -4 every tick, overriding any
	// bought value.
	if ((s.UCarState == 1))
	{s.EMB = -4;s.EMC = -4;s.MR = -4;s.TCR = -4;s.NA2 = -4;s.NA3 = -4;s.T1 = -4;s.T2 = -4;s.T3 = -4;}	
    if ((s.UCarState == 2))
	{s.EMB = -4;s.EMC = -4;s.TCR = -4;s.NA2 = -4;s.NA3 = -4;s.T3 = -4;}
	if ((s.UCarState == 3))
	{s.EMB = -4;s.EMC = -4;s.MSR = -4;s.MR = -4;s.NA1 = -4;s.NA2 = -4;s.NA3 = -4;}
	if ((s.UCarState == 4))
	{s.EMB = -4;s.EMC = -4;s.MSR = -4;s.MR = -4;s.NA3 = -4;s.T2 = -4;s.T3 = -4;}
	if ((s.UCarState == 5))
	{s.EMC = -4;s.TCR = -4;s.NA3 = -4;s.T2 = -4;s.T3 = -4;}
	if ((s.UCarState == 6))
	{s.EMC = -4;s.MR = -4;s.TCSR = -4;s.TCR = -4;s.NA3 = -4;s.T2 = -4;s.T3 = -4;}
	if ((s.UCarState == 7))
	{}
	if ((s.UCarState == 8))
	{s.MR = -4;s.TCSR = -4;s.TCR = -4;s.NA3 = -4;s.T1 = -4;s.T2 = -4;s.T3 = -4;}
	// An empty or null ID falls back to the default name in GameState 3.
	if ((s.GameState == 3) & (s.UID5 == "")) {s.UID5 = "BurnIt!";s.Name = "BurnIt!";}
	if ((s.GameState == 3) & (s.UID5 == null)) {s.UID5 = "BurnIt!";s.Name = "BurnIt!";}	
	boolean IA1 = false;
	if(s.Mp1 == null) {IA1 = true;}
	// The media time is in microseconds, e.g. 6,400,000 gives MT 2000.
	if(!IA1) {s.MT = s.Mp1.getMediaTime() / 3200;}

	if (s.Mech == "LOAD") {load();}
	if (s.Mech == "LOADA") {load();}
	if (s.Mech == "LOADA") {load();}
	if (s.Mech == "LOADA") {load();}
	if (s.Mech == "LOADA") {load();}
	if (s.Mech == "LOADA") {load();}
	if (s.Mech == "LOADA") {load();}
	if (s.Mech == "LOADA") {load();}
	if (s.Mech == "LOADA") {load();}
	if (s.Mech == "LOADA") {load();}
	if (s.Mech == "LOADA") {load();}
	if (s.Mech == "LOADA") {load();}
	if (s.Mech == "LOADA") {load();}
	if (s.Mech == "PRINT") {print();}
 
	// AIEx is drawn once per race in 0..119 and sets how many extra play() steps run per tick.
	if (s.Mech == "PLAY") 
	{RType = 0;AIEx = 0;s.RTV = (s.RND.nextInt()%120);if (s.RTV<0) {s.RTV = -s.RTV;}AIEx = s.RTV;play();}
	if ((s.Mech == "PLAYA") & (s.GameState==3)) {play();}
    // The suffix L, M or H of SelRace selects RType 1, 2 or 3.
    if ((s.SelRace == "HSL")){RType = 1;}    
	if ((s.SelRace == "SPL")){RType = 1;} 
	if ((s.SelRace == "FRL")){RType = 1;} 
	if ((s.SelRace == "HSM")){RType = 2;} 
	if ((s.SelRace == "SPM")){RType = 2;} 
	if ((s.SelRace == "FRM")){RType = 2;} 
	if ((s.SelRace == "HSH")){RType = 3;} 
	if ((s.SelRace == "SPH")){RType = 3;} 
	if ((s.SelRace == "FRH")){RType = 3;} 
	 
	// Each threshold passed adds one play() call per tick. For RType 3 with AIEx 60, the
	// thresholds 20 and 55 add two calls to the base one.
	if ((s.Mech == "PLAYA")&(s.GameState==3)&(AIEx>40)&(RType==1)){play();}
	if ((s.Mech == "PLAYA")&(s.GameState==3)&(AIEx>80)&(RType==1)){play();}	
   	if ((s.Mech == "PLAYA")&(s.GameState==3)&(AIEx>40)&(RType==2)){play();}
	if ((s.Mech == "PLAYA")&(s.GameState==3)&(AIEx>65)&(RType==2)){play();}	
	if ((s.Mech == "PLAYA")&(s.GameState==3)&(AIEx>20)&(RType==3)){play();}
	if ((s.Mech == "PLAYA")&(s.GameState==3)&(AIEx>55)&(RType==3)){play();}
	if ((s.Mech == "PLAYA")&(s.GameState==3)&(AIEx>90)&(RType==3)){play();}
	
	// Replay uses the same AIEx thresholds as live play, so the replay runs at the pace the race
	// had.
	if ((s.GameState==10)&(s.MechA=="REPLAY")){Replay(2);Replay(2);Replay(2);Replay(1);
	if ((AIEx>40)&(RType==1)) {Replay(1);}
	if ((AIEx>80)&(RType==1)) {Replay(1);}
	if ((AIEx>40)&(RType==2)) {Replay(1);}
	if ((AIEx>65)&(RType==2)) {Replay(1);}
	if ((AIEx>20)&(RType==3)) {Replay(1);}
	if ((AIEx>55)&(RType==3)) {Replay(1);}
	if ((AIEx>90)&(RType==3)) {Replay(1);}}
	repaint();
	
	}
	
	// Leave multiplayer: reset to the menu, drop the opponent and close the link
	public void MPQ(){
	// State is reset before the link is closed, so the menu returns even if closing fails.
	s.MULTI = "OFF";s.Act = "";s.BTDF = "";s.State = "MENU-D";s.GameState = 1;
	// The opponent car is removed from both the scene and the world.
	s.GScene.removeChild(s.OpCar);
	s.myWorld.removeChild(s.OpCar);
	s.myWorld.removeChild(s.WLight);
	// Close failures are ignored, and a stream failing to close skips the remaining closes.
	try {s.input.close();s.output.close();s.Con.close();}catch (Exception e) {}
	repaint();
	}

      

    }
    
   

  }
