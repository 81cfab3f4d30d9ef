import java.util.Random;
import javax.bluetooth.DiscoveryListener;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Game state lives in public fields. readRMS fills them from the record store and rerolls the
 * random parts of the game on each call.
 */
public class BurnIt extends MIDlet implements DiscoveryListener{
  public int Cheat=0;
  //used to make all random numbers
  public int RTV;
  /**
   * This one generator drives every roll in readRMS.
   */
  public Random RND=new Random();
  //holds the time
  public int Day,H,M,S;
  //cash
  public int Cash;
  
  //user names, scores and cars
  public String UID1,UID2,UID3,UID4,UID5;
  public int USC1,USC2,USC3,USC4,USC5;
  public String UCar1,UCar2,UCar3,UCar4,UCar5;
  //car condition
  public int UCarState=0;
  //hs
  //racers
  public int HSL,HSM,HSH;
  //muscle car
  public int SPL,SPM,SPH;
  //fast and furious
  public int FRL,FRM,FRH;
  
  //for all upgrades
  //cars-declared first
  //and the prices then set
  public int SMART,GOLF,AUDITT,PASSAT,BENZ,ALFAROMEO,BMW,CELICA;
  public int USlot;
  public float MaxSpeed,SpUpStep,BrStep,StML,StStep,Turbo,NA,Gas,NOS;
  public float DMaxSpeed,DSpUpStep,DBrStep,DStML,DStStep,DTurbo,DNA;
  public int EMA,EMB,EMC,MS,MSR,MR,TCSR,TCR,T1,T2,T3,NA1,NA2,NA3;
  public int UCRV;
  public int GasPrice,NosPrice,UCP,CTSM;
  //////////////////
  //rms
  private RecordStore rs = null;
  public byte[] data = null;
  
 
 /**
  * Loads saved state from rs, which must already be open. Record ID n always maps to the field in
  * the matching "item n" note. Adding or reordering a field shifts every later ID, and stores
  * saved before the change would then load into the wrong fields. Each call also rerolls the rival
  * cars, car prices and fuel prices, and resets UID1-UID4.
  */
 public void readRMS(){

 // This local shadows the data field, which this method leaves untouched.
 byte [] data= new byte[10];
 String Imp=null;
 Double DV=null;
  
 //each record holds a number or a string, read at offset 1
 //into a 10 byte buffer (2 bytes for the car letters)
 //failed reads are ignored
 //item 1 Cash
  try{rs.getRecord(1,data,1);}
  catch (Exception e){};
           // Byte 0 and any bytes past the end of the record stay zero and are part of the string
           // handed to the parse. Numbers are stored as text, so "1500.0" loads as Cash 1500.
           // intValue truncates toward zero, so "12.9" gives 12.
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           Cash=DV.intValue();
 
 //item2 USC5
  data=new byte [10];
 try{rs.getRecord(2,data,1);}
  catch (Exception e){};
 Imp=new String(data);
 DV=Double.valueOf(Imp);
 USC5=DV.intValue();
 
 //item 3 UID5
   data=new byte [10];
 try{rs.getRecord(3,data,1);}
  catch (Exception e){};
 // UID5 is kept raw here, with the leading zero byte and padding. The name pass at the end of the
 // method rebuilds it.
 UID5=new String(data);
 
 //item 4 UCarState
   data=new byte [10];
 try{rs.getRecord(4,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           UCarState=DV.intValue();
 
 //item 5 UCar5
 data=new byte [10];
 try{rs.getRecord(5,data,1);}
  catch (Exception e){};
 // UCar5 is not cleaned up the way UID5 is, so it keeps the leading zero char and the zero
 // padding.
 UCar5=new String(data);
 
 //item 6 MaxSpeed
   data=new byte [10];
 try{rs.getRecord(6,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           // The float fields go through the same Double parse and are then narrowed to float.
           MaxSpeed=DV.floatValue();
 
 //item 7 SpUpStep
   data=new byte [10];
 try{rs.getRecord(7,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           SpUpStep=DV.floatValue();
 
 //item 8 BrStep
   data=new byte [10];
 try{rs.getRecord(8,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           BrStep=DV.floatValue();
  
 //item 9 StML
   data=new byte [10];
 try{rs.getRecord(9,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           StML=DV.floatValue(); 
  //item 10 StStep
   data=new byte [10];
 try{rs.getRecord(10,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           StStep=DV.floatValue();
 
 //item 11 Turbo
   data=new byte [10];
 try{rs.getRecord(11,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           Turbo=DV.floatValue();
           
 //item 12 NA
   data=new byte [10];
 try{rs.getRecord(12,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           NA=DV.floatValue();
 
 //item 13 DMaxSpeed
   data=new byte [10];
 try{rs.getRecord(13,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           DMaxSpeed=DV.floatValue();
 
 //item 14 DSpUpStep
   data=new byte [10];
 try{rs.getRecord(14,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           DSpUpStep=DV.floatValue();
 
 //item 15 DBrStep
   data=new byte [10];
 try{rs.getRecord(15,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           DBrStep=DV.floatValue();
  
 //item 16 DStML
   data=new byte [10];
 try{rs.getRecord(16,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           DStML=DV.floatValue(); 
  //item 17 DStStep
   data=new byte [10];
 try{rs.getRecord(17,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           DStStep=DV.floatValue();
 
 //item 18 DTurbo
   data=new byte [10];
 try{rs.getRecord(18,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           DTurbo=DV.floatValue();
           
 //item 19 DNA
   data=new byte [10];
 try{rs.getRecord(19,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           DNA=DV.floatValue();
           
 //item 20 Day
   data=new byte [10];
 try{rs.getRecord(20,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           Day=DV.intValue();
           
 //item 21 H
   data=new byte [10];
 try{rs.getRecord(21,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           H=DV.intValue(); 
           
 //item 22 M
   data=new byte [10];
 try{rs.getRecord(22,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           M=DV.intValue();
  
 //item 23 S
   data=new byte [10];
 try{rs.getRecord(23,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           S=DV.intValue();
 
 //item 24 USC1
   data=new byte [10];
 try{rs.getRecord(24,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           USC1=DV.intValue();
           
 //item 25 USC2
   data=new byte [10];
 try{rs.getRecord(25,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           USC2=DV.intValue(); 
           
 //item 26 USC3
   data=new byte [10];
 try{rs.getRecord(26,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           USC3=DV.intValue();
  
 //item 27 USC4
   data=new byte [10];
 try{rs.getRecord(27,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           USC4=DV.intValue();
           
 //item 28 UCar1
   data=new byte [2];
   try{rs.getRecord(28,data,1);}
  catch (Exception e){};
           UCar1=new String(data);
  //item 29 UCars2
  data=new byte [2];
   try{rs.getRecord(29,data,1);}
  catch (Exception e){};
           UCar2=new String(data);
   //item 30 UCars3
  data=new byte [2];
   try{rs.getRecord(30,data,1);}
  catch (Exception e){};
           UCar3=new String(data);
   //item 31 Ucars4
  data=new byte [2];
   try{rs.getRecord(31,data,1);}
  catch (Exception e){};
           UCar4=new String(data);
 //item 32 HSL
   data=new byte [10];
 try{rs.getRecord(32,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           HSL=DV.intValue();
         
 //item 33 HSM
   data=new byte [10];
 try{rs.getRecord(33,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           HSM=DV.intValue();
           
 //item 34 HSH
   data=new byte [10];
 try{rs.getRecord(34,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           HSH=DV.intValue();  
           
 //Item 35
   data=new byte [10];
 try{rs.getRecord(35,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           SPL=DV.intValue();
 //Item 36
   data=new byte [10];
 try{rs.getRecord(36,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           SPM=DV.intValue();
//Item 37
   data=new byte [10];
 try{rs.getRecord(37,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           SPH=DV.intValue();     
           
 //Item 38
   data=new byte [10];
 try{rs.getRecord(38,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           FRL=DV.intValue();
 //Item 39
   data=new byte [10];
 try{rs.getRecord(39,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           FRM=DV.intValue();
//Item 40
   data=new byte [10];
 try{rs.getRecord(40,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           FRH=DV.intValue();      
           
 //Item 41
   data=new byte [10];
 try{rs.getRecord(41,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           Gas=DV.floatValue();
 //Item 42
   data=new byte [10];
 try{rs.getRecord(42,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           NOS=DV.floatValue();
 //Item 43
   data=new byte [10];
 try{rs.getRecord(43,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           EMA=DV.intValue();     
   //Item 44
   data=new byte [10];
 try{rs.getRecord(44,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           EMB=DV.intValue();
 //Item 45
   data=new byte [10];
 try{rs.getRecord(45,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           EMC=DV.intValue(); 
 //Item 46
   data=new byte [10];
 try{rs.getRecord(46,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           MS=DV.intValue(); 
           
  //Item 47
   data=new byte [10];
 try{rs.getRecord(47,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           MSR=DV.intValue();
           
 //Item 48
   data=new byte [10];
 try{rs.getRecord(48,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           MR=DV.intValue();
 //Item 49
   data=new byte [10];
 try{rs.getRecord(49,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           TCSR=DV.intValue();
  //Item 50
   data=new byte [10];
 try{rs.getRecord(50,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           TCR=DV.intValue();   
           
   //Item 51
   data=new byte [10];
 try{rs.getRecord(51,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           NA1=DV.intValue();
  //Item 52
   data=new byte [10];
 try{rs.getRecord(52,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           NA2=DV.intValue();
   //Item 53
   data=new byte [10];
 try{rs.getRecord(53,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           NA3=DV.intValue();   
           
   //Item 54
   data=new byte [10];
 try{rs.getRecord(54,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           T1=DV.intValue();
  //Item 55
   data=new byte [10];
 try{rs.getRecord(55,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           T2=DV.intValue();
  //Item 56
   data=new byte [10];
 try{rs.getRecord(56,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           T3=DV.intValue();
           
   //Item 57
   data=new byte [10];
 try{rs.getRecord(57,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           UCP=DV.intValue();           
    //Item 58
   data=new byte [10];
 try{rs.getRecord(58,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           UCRV=DV.intValue();
           
   //Item 59
   data=new byte [10];
 try{rs.getRecord(59,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           Cheat=DV.intValue();        
           
   //Item 60
   data=new byte [10];
 try{rs.getRecord(60,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           CTSM=DV.intValue();        
           
    //Item 61
   data=new byte [10];
 try{rs.getRecord(61,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           USlot=DV.intValue();

 
//rebuild the player name from chars 1-8, keeping only letters (above 64);
//fall back to the default name when none is left
 data=new byte [10];
 int l1,l2,l3,l4,l5,l6,l7,l8;
 boolean testa,testb,testc,testd,teste,testf,testg,testh;
 // Offset 1 in the reads leaves the zero byte at index 0, so the name starts at charAt(1). Index 9
 // is never read, so at most 8 characters survive. Example: record "Sam 1" gives "Sam", since the
 // space, the digit and the zero padding are all below 65.
 l1=UID5.charAt(1);
 l2=UID5.charAt(2);
 l3=UID5.charAt(3);
 l4=UID5.charAt(4);
 l5=UID5.charAt(5);
 l6=UID5.charAt(6);
 l7=UID5.charAt(7);
 l8=UID5.charAt(8);
 
 // The reset has to come after the eight charAt reads, which still need the raw record text.
 UID5="";
 testa= l1<65;
 testb= l2<65;
 testc= l3<65;
 testd= l4<65;
 teste= l5<65;
 testf= l6<65;
 testg= l7<65;
 testh= l8<65;
 // This only applies when no character of 65 or above is left. The appends below then add nothing,
 // so the default name stands alone.
 if(testa&testb&testc&testd&teste&testf&testg&testh){UID5="BurnIt!";}  
 if(l1>64){UID5=UID5+(char)l1;};if(l2>64){UID5=UID5+(char)l2;};
 if(l3>64){UID5=UID5+(char)l3;};if(l4>64){UID5=UID5+(char)l4;};
 if(l5>64){UID5=UID5+(char)l5;};if(l6>64){UID5=UID5+(char)l6;};
 if(l7>64){UID5=UID5+(char)l7;};if(l8>64){UID5=UID5+(char)l8;};
 
  //random class (L/M/H) for each rival car
  RTV=RND.nextInt()%60;
  // The remainder is taken before negating, so its size is at most 59 and the negation can never
  // overflow, even for Integer.MIN_VALUE. The result is in 0-59.
  if(RTV<0){RTV=0-RTV;}
  // L covers 0-19, M 20-39 and H 40-59. These values replace the UCar1-UCar4 strings loaded from
  // records 28-31 on every call.
  if(RTV<20){UCar1="L";}
  if(RTV>19&RTV<40){UCar1="M";}
  if(RTV>39){UCar1="H";} 
  //car 2
  RTV=RND.nextInt()%60;
  if(RTV<0){RTV=0-RTV;}
  if(RTV<20){UCar2="L";}
  if(RTV>19&RTV<40){UCar2="M";}
  if(RTV>39){UCar2="H";}
   //car 3
  RTV=RND.nextInt()%60;
  if(RTV<0){RTV=0-RTV;}
  if(RTV<20){UCar3="L";}
  if(RTV>19&RTV<40){UCar3="M";}
  if(RTV>39){UCar3="H";}
   //car 4
  RTV=RND.nextInt()%60;
  if(RTV<0){RTV=0-RTV;}
  if(RTV<20){UCar4="L";}
  if(RTV>19&RTV<40){UCar4="M";}
  if(RTV>39){UCar4="H";}
  
    //set car costs
  RTV=RND.nextInt()%1000;
  if(RTV<0){RTV=0-RTV;}
  // Each folded value plus its base gives the price range: SMART 500-1499, GOLF 1000-3999, AUDITT
  // 4000-11999, PASSAT 3000-9999, BENZ 5000-14999, ALFAROMEO and CELICA 2000-6999, BMW 4000-14999.
  // A new set is rolled on every load and none of it comes from the store.
  SMART=RTV+500;  
  RTV=RND.nextInt()%3000;
  if(RTV<0){RTV=0-RTV;}
  GOLF=RTV+1000;
  RTV=RND.nextInt()%8000;
  if(RTV<0){RTV=0-RTV;}
  AUDITT=RTV+4000; 
  RTV=RND.nextInt()%7000;
  if(RTV<0){RTV=0-RTV;}
  PASSAT=RTV+3000;
 RTV=RND.nextInt()%10000;
  if(RTV<0){RTV=0-RTV;}
  BENZ=RTV+5000;
 RTV=RND.nextInt()%5000;
  if(RTV<0){RTV=0-RTV;}
  ALFAROMEO=RTV+2000;
 RTV=RND.nextInt()%11000;
  if(RTV<0){RTV=0-RTV;}
  BMW=RTV+4000;
 RTV=RND.nextInt()%5000;
  if(RTV<0){RTV=0-RTV;}
  CELICA=RTV+2000;   
 
 //set petrol/nos prices
 RTV=RND.nextInt()%50;
  if(RTV<0){RTV=0-RTV;}
  // GasPrice ends up in 50-99 and NosPrice in 200-499.
  GasPrice=RTV+50;
  RTV=RND.nextInt()%300;
  if(RTV<0){RTV=0-RTV;}
  NosPrice=RTV+200;
  
  //set 4 uids to names 
  UID1="James";UID2="Scorpion";UID3="Tony";UID4="Alex";
   
  

 }//end Rms read
 
    
}
