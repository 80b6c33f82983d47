/*
 * Shows an SVG chart of positions computed by the planets class for the current moment at the
 * device's last known location, once GetPerms reports that location permission is granted. Control
 * runs from the permission callback to requestUpdates, then doPrasna, which builds the view, then
 * getLastLocation and calcChart, which build the header text and time-zone shift, then the
 * calcAsync task, which fills the static position arrays before setDisplay turns them into SVG
 * markup. The computed state lives in static fields shared by the worker thread, the drawing
 * methods and the menu. The chart style is saved in activity preferences under ChartStyle, and
 * location updates are removed in onStop and requested again in onRestart.
 */
package com.peldavo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;
import com.caverock.androidsvg.SVGParseException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class gpsprasnasvg extends GetPerms {
    
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * Set in onCreate so the static setDisplay can show its Toast and requestUpdates and recalc
     * can obtain a location client.
     */
    private static Context context;
    private FusedLocationProviderClient fusedLocationClient;
    private boolean log = false;
    LinearLayout layout = null;
    
    private double mLatitude;
    private double mLongitude;
    
    /**
     * Source label for the header line; calcChart overwrites it before the header is built.
     */
    private static String prov;
    /**
     * Header text of exactly three newline-separated lines (date and zone, source label,
     * coordinates); drawChart indexes bstr[0..2] and relies on that count.
     */
    private static String dstr;
    LocationCallback mLocationCallback = null;
    LocationRequest mLocationRequest = null;
    protected Location mLastLocation;
    
    /**
     * Both strings are read in two-character slices: plstr by body index, and zodstr by sign index
     * 0 to 11.
     */
    private static String plstr,zodstr=null;
    /**
     * lon is stored negated, so west is positive and east negative; zone is the negated UTC offset
     * in hours, so adding it to local clock hours gives UT.
     */
    private static double jd,lat,lon,zone;
    /**
     * Positions in arc-minutes from 0 to 21599; dividing by 1800 (30 degrees) gives the sign index
     * 0 to 11.
     */
    private static int[] tpos= new int[10];
    /**
     * Speeds multiplied by 3600 with the sign kept; a negative value adds an R to bodies with
     * index 2 to 7.
     */
    private static int[] tsp= new int[10];
    /**
     * The same positions in arc-seconds; tpos is this value divided by 60.
     */
    private static int[] dpos= new int[10];
    private static int year,mon,day,hour,min;
    /**
     * True draws the diamond-style chart from drawNorthChart, false draws the grid from
     * drawSouthChart.
     */
    private static boolean nchart=true;
    
    private static String privacy_policy_url = "https://app-vendor.example/privacy.html";
    private static String verstr,bcolor="black",fcolor="lightgray",sv;
    /**
     * Four x,y pairs on a 320-unit scale where drawNorthChart prints house numbers, at every third
     * house starting from the first.
     */
    static int nc[]={160,133, 146,153, 160,172, 165,153};
    /**
     * Twelve x,y pairs on a 320-unit scale that give the top of each house's text stack in the
     * diamond chart, in house order.
     */
    static int cp[]={ 136,77,	54,32, 5,77, 54,158, 5,234, 54,283, 136,234, 208,283, 
            258,234, 208,158, 258,77, 208,32};
    /**
     * Heights that bound the vertical spacing of a house's stack in drawNorthChart, divided by the
     * number of bodies in the sign.
     */
    static int hhi[]={ 130,57,  130,130,  130,57,  130,57,  130,130,  130,57};
    /**
     * Top-left corners of the twelve outer 80-unit cells of the 4x4 grid, indexed by sign, so sign
     * positions are fixed in that chart.
     */
    private static int [] sc= {80,0, 160,0, 240,0, 240,80, 240,160, 240,240,
            160,240, 80,240, 0,240, 0,160, 0,80, 0,0};
    /**
     * How many bodies fall in each sign; setupplanets rebuilds it, and both chart drawers use it
     * to space stacked labels.
     */
    private static int[] sgcnt=new int[12];
    private static SVGImageView svgImageView;
    
    /**
     * Read in three-character slices by getPlanetInfoStr with index tpos/800, since 800
     * arc-minutes is 13 degrees 20 minutes and 21600/800 gives 27 entries.
     */
    private static String nakstr="AswBhaKriRohMriArdPunPusAslMagP.PU.PHasChiSwaVisAnuJyeMulP.SU.SShrDhaShaP.BU.BRev";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        context=this;
        
        // Everything else depends on this callback: a grant starts location work and drawing, a
        // refusal closes the activity.
        super.setPermListener(this,new GetPerms.OnPermListener(){
            @Override
            public void gotPermissions(boolean granted) {
                
                Log.d("peldavo","perm: "+granted);
                if(granted) {
                    requestUpdates();
                }else {
                    finish();
                }
            }
        });
    }
    
    private void requestUpdates() {
        
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(60000); // Update interval in milliseconds
        mLocationRequest.setFastestInterval(5000); // How often to get the updates in milliseconds
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY); // Use GPS for the most accurate location
        
        
        // Define the location callback
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if(locationResult==null){
                    Log.i("GPS","not successful? ");
                }
                for(Location location : locationResult.getLocations()) {
                    if (location != null) {
                        Log.i("GPS", "did okay");
                    }
                }
            }
        };
        
        // The callback only logs, so the chart does not follow these updates; its data comes from
        // the getLastLocation call reached through doPrasna.
        LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(mLocationRequest, mLocationCallback, null /* Looper */);
        
        doPrasna();
    }
    
    private void doPrasna(){
        
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        
        try{
            // If the lookup fails, verstr keeps its earlier value, which is null on a first run,
            // and the about dialog receives that.
            verstr=getPackageManager().getPackageInfo("com.peldavo", 0).versionName;
        }catch (PackageManager.NameNotFoundException nnfe){}
        
        plstr = getString(R.string.planetstr);
        zodstr = getString(R.string.zodiacstr);
        
        prov="Run Recalc";
        
        // Defaults to the diamond chart when no value was saved; onStop writes the current choice
        // back.
        nchart = settings.getBoolean("ChartStyle", true);
        
        layout = new LinearLayout(this);
        layout.setPadding(8,8,8,8);
        layout.setBackgroundColor(Color.parseColor("#ff000000"));
        svgImageView = new SVGImageView(this);
        
        svgImageView.setBackgroundColor(Color.parseColor("#ff000000"));
        
        layout.addView(svgImageView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The view is set up before getLastLocation so the asynchronous draw in setDisplay finds
        // svgImageView ready.
        setContentView(layout);
        
        // get planets info
        getLastLocation();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        // The updates removed in onStop are requested again.
        if (mLocationCallback != null) {
            fusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null /* Looper */);
        }
    }
    
    @Override
    protected void onStop (){
        
        super.onStop();
        
        // Saving here, and not in onPause, means the choice survives only when the activity
        // reaches onStop.
        SharedPreferences.Editor ed = getPreferences(MODE_PRIVATE).edit();
        
        ed.putBoolean("ChartStyle",nchart);
        
        ed.apply();
        
        stopLocationUpdates();
    }
    
    public void stopLocationUpdates() {
        
        // It is a good practice to remove location requests when the activity is in a paused or stopped state
        // to save battery power.
        if (mLocationCallback != null){// Set once updates were requested; onRestart asks again
            try {
                Task task = fusedLocationClient.removeLocationUpdates(mLocationCallback);
                if (task.isSuccessful()) {
                    Log.d("GPS","StopLocation updates successful! ");
                } else {
                    Log.d("GPS","StopLocation updates unsuccessful! " + task.toString());
                }
                
            } catch (SecurityException se) {
                Log.d("GPS"," Security exception while removeLocationUpdates");
            }
        }
    }
    
    
    public void calcChart(){
        
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar cal = Calendar.getInstance();
        
        Log.i("GPS","lon: "+lon+ " lat: "+lat);
        
        // The absolute value is used so degrees and minutes stay positive; the hemisphere letter
        // carries the sign.
        int lond = (int) (Math.abs(lon) + 0.008);
        // Adding 0.008° (about half an arcminute) before truncating rounds to the nearest minute,
        // so 77.6 held as 77.59999 prints 36, not 35, and 77.995 prints 78 00, not 77 60.
        int lonm = (int)((Math.abs(lon) + 0.008-lond)*60);
        // Because lon is negated on input, a device longitude of 77.6 east is held as -77.6 and
        // prints as 77E36.
        char lonc='W';
        if(lon < 0){
            lonc= 'E';
        }
        
        int latd = (int) (Math.abs(lat) + .008);
        int latm = (int)((Math.abs(lat) + .008-latd)*60);
        char latc='N';
        if(lat < 0){
            latc= 'S';
        }
        
        // Calendar.MONTH is zero-based, while planets.get_jul_day receives the month as 1 to 12.
        mon= cal.get(Calendar.MONTH)+1;
        day= cal.get(Calendar.DATE);
        year= cal.get(Calendar.YEAR);
        hour= cal.get(Calendar.HOUR_OF_DAY);
        min= cal.get(Calendar.MINUTE);
        dstr=sdf.format(cal.getTime());
        
        dstr+=" ";
        // zone offset in hours, sign inverted
        zone= (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / (60 * 60 * 1000.0) * -1;
        
        // Decides between the daylight and standard short name, such as a zone's summer and winter
        // abbreviations.
        boolean inDst = cal.getTimeZone().inDaylightTime(new Date(cal.getTimeInMillis()));
        dstr+=cal.getTimeZone().getDisplayName(inDst,TimeZone.SHORT);
        
        dstr+="\n";
        
        // When getLastLocation failed, both coordinates are zero, so this label replaces the one
        // set there and prompts the user to use Recalc.
        if(lon+lat==0){
            prov="Select Recalc";
        }else{
            prov="Last Known Location";
        }
        
        dstr+=String.format("%s\n%d%c%02d %d%c%02d",
                prov,lond,lonc,lonm,latd,latc,latm);
        
        // The positions are computed on a background thread, and the chart is drawn when the task
        // posts back to the UI thread.
        new calcAsync().execute();
    }
    
    /**
     * Positions are computed off the UI thread into static fields; onPostExecute runs on the UI
     * thread, where the SVG view may be touched. setupplanets and setDisplay hold the class lock,
     * so a redraw from the menu never reads half-written arrays.
     */
    public static class calcAsync extends AsyncTask<Void,Void,Void>{
        @Override
        protected Void doInBackground(Void... p){
            setupplanets();
            return null;
        }
        
        @Override
        protected void onPostExecute(Void p){
            setDisplay();
        }
    }
    
    /**
     * Converts the date fields and zone into a day count, then into centuries from planets.J2000,
     * asks planets for positions and speeds, adds the ascendant and the getayan offset, and stores
     * whole arc-minutes and arc-seconds per body along with per-sign counts.
     */
    static synchronized void setupplanets() {
        double[] pos=new double[10];
        double[] speed=new double[10];
        
        jd = planets.get_jul_day(mon, day, year);
        // Adds the UT time of day as a fraction of a day; for 10:00 at zone -5.5 that is 4.5/24,
        // or 0.1875.
        jd += (hour + min / 60.0 + zone) / 24.0;
        
        // Julian centuries of 36525 days measured from planets.J2000, after subtracting half a day
        // from jd.
        double t = (jd - 0.5 - planets.J2000) / 36525.0;
        
        planets.getplanets(t, pos, speed);
        
        // The ascendant also needs the UT hour and the stored coordinates, with lon in its negated
        // form.
        pos[planets.ASC] = planets.ascendant(t,hour+min/60.0+zone,lon,lat);
        
        
        double da = planets.getayan(t);
        
        // The counts must be zeroed on every run, because the loop below only increments them.
        for(int i=0;i<12;++i)
            sgcnt[i]=0;
        
        for (int p = planets.ASC; p <= planets.KET; ++p) {
            // For a sum of 45.5 degrees this gives 163800 arc-seconds, tpos 2730 arc-minutes, and
            // sign index 1.
            dpos[p] = (int) (((pos[p] + da) % 360.0) * 3600.0);
            tpos[p] = dpos[p] / 60;
            // Java's % keeps the sign of its left operand, so a negative sum is brought into 0 to
            // 360 degrees by adding a full circle in both units.
            if(tpos[p]<0){
                tpos[p]+=360*3600/60;
                dpos[p]+= 360*3600;
            }
            ++sgcnt[tpos[p] / (3600/2)];
            tsp[p] = (int) (speed[p] * 3600);
        }
    }
    
    
    /**
     * Builds the whole SVG string in sv: three header lines at the top, the chosen chart in a 320
     * by 300 box starting at y 60, and five rows of body details from y 380 down.
     */
    private static void drawChart(){
        // setup chart so aspect ratio is good for portrait on all devices
        sv = "<svg width=\"320\" height=\"480\" fill=\"black\" xmlns=\"http://www.w3.org/2000/svg\" version='1.1'>";
        
        String[] bstr=dstr.split("\n");
        
        sv+="<g>";
        
        for(int i=0;i<3;++i){
            int y=i*18+18;
            sv+=drawstring(bstr[i],16,fcolor,0,y);
        }
        
        sv +="</g>";
        if(nchart) {
            drawNorthChart(0, 60, 320, 300);
        }else{
            drawSouthChart(0, 60, 320, 300);
        }
        
        // Each of the five rows holds six tab-separated fields: two bodies, each with name,
        // position and a three-letter entry from nakstr.
        String[] pi=getPlanetInfoStr().split("\n");
        
        sv+="<g>";
        
        for (int pio = 0; pio < 5; ++pio) {
            String[] li=pi[pio].split("\t");
            
            sv+=drawstring(li[0],16,fcolor,8,pio * 18 + 380);
            // prtdhm yields 5 characters for a one-digit degree and 6 for two digits, so the
            // longer form starts 10 units further left to keep the columns lined up.
            if(li[1].length()==5) {
                sv+=drawstring(li[1],16,fcolor, 54, pio*18+380);
            }else{
                sv+=drawstring(li[1], 16, fcolor, 44, pio*18+380);
            }
            sv+=drawstring(li[2],16,fcolor, 114, pio*18+380);
            sv+=drawstring(li[3],16,fcolor, 168, pio*18+380);
            if(li[4].length()==5) {
                sv+=drawstring(li[4],16,fcolor, 214, pio*18+380);
            }else{
                sv+=drawstring(li[4], 16, fcolor, 204, pio*18+380);
            }
            sv+=drawstring(li[5],16,fcolor, 274, pio*18+380);
        }
        
        sv+="</g>";
        
        sv+="</svg>";
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.menu, menu);
        MenuItem schart=menu.findItem(R.id.MENU_SCHART);
        
        // The checked menu item means the grid chart, so it is the opposite of nchart.
        if(nchart){
            schart.setChecked(false);
        }else
            schart.setChecked(true);
        
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.MENU_ABOUT:
                // handle about
                aboutdlg ad = new aboutdlg(this, verstr);
                ad.show();
                break;
            case R.id.MENU_RECALC:
                getLastLocation();
                break;
            case R.id.MENU_SCHART:
                // handle switch between north and south chart
                if(nchart){
                    nchart=false;
                    item.setChecked(true);
                }else{
                    item.setChecked(false);
                    nchart=true;
                }
                // update display
                setDisplay();
                break;
            case R.id.MENU_HELP:
                helpdialog hd = new helpdialog(this);
                hd.show();
                break;
            case R.id.MENU_PRIVACY:
                // send url calling an app that displays it
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(privacy_policy_url));
                startActivity(intent);
            default:
                break;
        }
        return true;
    }
    
    private void recalc() {
        LocationServices.getFusedLocationProviderClient(context).getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>(){
            @Override
            public void onSuccess(Location location) {
                Log.i("GPS","got here!");
                lat = location.getLatitude();
                // Negated to match the convention used by calcChart and setupplanets.
                lon = location.getLongitude()*-1;
                prov="Last Known Location";
                
                calcChart();
            }
        });
    }
    
    /**
     * Reads the provider's cached last location, not a new fix; on failure or a null result it
     * falls back to 0,0 so a chart is still drawn.
     */
    private void getLastLocation() {
        fusedLocationClient.getLastLocation()
                .addOnCompleteListener(this, new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(Task<Location> task) {
                        if (task.isSuccessful() && task.getResult() != null) {
                            mLastLocation = task.getResult();
                            lat = mLastLocation.getLatitude();
                            lon = mLastLocation.getLongitude() * -1;
                            prov = "Last Known Location";
                        } else {
                            Log.i("GPS", "not successful? " + task.getException());
                            lon = 0;
                            lat = 0;
                            prov = "No Location Provided";
                        }
                        // Runs in both branches, so each Recalc redraws the chart with the current
                        // time.
                        calcChart();
                    }
                });
    }
    
    /**
     * Draws the frame, both diagonals and the inner diamond, labels four houses with sign numbers
     * counted from the ascendant's sign, then stacks body labels in each house, starting at the
     * ascendant's sign and going through the twelve signs in order.
     */
    private static void drawNorthChart(int x1,int y1,int xr,int yr){
        
        int x2,y2;
        // Layout tables use a 320-unit square, and these factors scale them to the requested box;
        // with 320 by 300, x is unchanged and y is multiplied by 0.9375.
        double ratio = xr / 320.0;
        double yrat = yr / 320.0;
        
        x2=x1+xr;
        y2=y1+yr;
        int xc=xr/2;
        int yc=yr/2;
        
        // frame
        sv+="<g stroke=\""+fcolor+"\" fill=\""+bcolor+"\" stroke-width=\"2\">";
        sv+=drawline(x1,y1,x2,y1);
        sv+=drawline(x1,y1,x1,y2);
        sv+=drawline(x1,y2,x2,y2);
        sv+=drawline(x2,y1,x2,y2);
        //x
        sv+=drawline(x1,y1,x2-1,y2-1);
        sv+=drawline(x1,y2-1,x2-1,y1);
        //diamond
        sv+=drawline(x1+xc,y1,x1,y1+yc);
        sv+=drawline(x1,y1+yc,x1+xc,y2-1);
        sv+=drawline(x1+xc,y2-1,x2-1,y1+yc);
        sv+=drawline(x1+xc,y1,x2-1,y1+yc);
        sv+="</g>";
        
        // Sign number 1 to 12 of the first house; an ascendant at 2730 arc-minutes gives 2, so the
        // labels read 2, 5, 8 and 11.
        int sgn=tpos[planets.ASC]/1800+1;
        
        for(int HCount=0;HCount<4;++HCount) {
            // Shifts the label left by the width of its digits, 12 units for each, halved for the
            // first and third labels, while the fourth uses -8 for one digit and 0 for two.
            int ht=12*String.valueOf(sgn).length();
            if(HCount== 0 || HCount== 2)
                ht/=2;
            if(HCount== 3)
                if(ht==12)
                    ht=-8;
                else
                    ht=0;
            sv+=drawstring(String.valueOf(sgn),16,fcolor,
                    (int)((nc[HCount*2]-ht)*ratio),
                    (int)(nc[HCount*2+1]*yrat)+y1+16);
            sgn += 3;
            if (sgn > 12)
                sgn -= 12;
        }
        
        int sg=tpos[planets.ASC]/1800;
        
        for (int v = 0; v < 12; ++v) {
            if(sgcnt[sg]!=0){
                // With three bodies and a height of 130, the step would be 43, which is capped at
                // 16 so the lines do not spread apart.
                int ystep=hhi[v]/ sgcnt[sg];
                if(ystep>16)
                    ystep=16;
                
                // Starts the stack half its height above the table position so it is centred
                // there; three bodies at a step of 16 start 24 units higher.
                int vty=y1-(sgcnt[sg]*ystep/2);
                
                for(int pno=0;pno<10;++pno){
                    if(tpos[pno]/1800==sg){
                        String pstr=plstr.substring(pno*2,pno*2+2);
                        // Only indexes 2 to 7 are marked retrograde; the label ends with the whole
                        // degree within the sign, tpos/60%30.
                        if(pno>1 && pno<8 && tsp[pno]<0)
                            pstr+="R";
                        pstr+=" ";
                        pstr+=String.valueOf(tpos[pno]/60%30);
                        sv+=drawstring(pstr,16,fcolor,
                                (int)(cp[v*2]*ratio)+x1,
                                (int)(cp[v*2+1]*yrat)+vty+16);
                        vty+=ystep;
                    }
                }
            }
            if(++sg==12)
                sg=0;
        }
    }
    
    /**
     * Draws a 4x4 grid whose centre 2x2 block is left open, then writes the bodies of each sign
     * into that sign's fixed outer cell, one line below another.
     */
    private static void drawSouthChart(int x1,int y1,int xr,int yr){
        
        int yc=yr/4;
        int x2,y2;
        double ratio = xr / 320.0;
        double yrat = yr / 320.0;
        
        x2=x1+xr;
        y2=y1+yr;
        int xc=xr/4;
        
        // frame
        sv+="<g stroke=\""+fcolor+"\" stroke-width=\"2\">";
        sv+=drawline(x1,y1,x2,y1);
        sv+=drawline(x1,y1,x1,y2);
        sv+=drawline(x1,y2,x2,y2);
        sv+=drawline(x2,y1,x2,y2);
        // vertical
        sv+=drawline(x1+xc,y1,x1+xc,y2);
        sv+=drawline(x1,y1+yc,x2,y1+yc);
        
        sv+=drawline(x1+xc*3,y1,x1+xc*3,y2);
        sv+=drawline(x1,y1+yc*3,x2,y1+yc*3);
        //center
        sv+=drawline(x1+xc*2,y1,x1+xc*2,y1+yc);
        sv+=drawline(x1+xc*2,y1+yc*3,x1+xc*2,y2);
        
        sv+=drawline(x1,y1+yc*2,x1+xc,y1+yc*2);
        sv+=drawline(x1+xc*3,y1+yc*2,x2,y1+yc*2);
        sv+="</g>";
        
        for(int sg=0;sg<12;++sg) {
            int scnt=sgcnt[sg];
            int ty=y1;
            // Up to four bodies fit at 16 units per line; with more, a quarter of the height is
            // shared out, so five bodies in 300 units use 75/5, which is 15.
            if(scnt>4){
                scnt=yc/scnt;
            }else
                scnt=16;
            
            for (int po = 0; po < 10; ++po) {
                if (tpos[po] / 1800 == sg) {
                    String pstr = plstr.substring(po * 2, po * 2 + 2);
                    if (po > 1 && po < 8 && tsp[po] < 0)
                        pstr += "R";
                    pstr += " ";
                    pstr += String.valueOf(tpos[po] / 60 % 30);
                    
                    sv+=drawstring(pstr,16,fcolor,
                            (int)(sc[sg*2]*ratio) +x1+2,(int)(sc[sg*2+1]*yrat)+ty+18);
                    ty+=scnt;
                }
            }
        }
    }
    
    /**
     * Splits arc-minutes into degree within the sign, a two-character sign slice and zero-padded
     * minutes; 2730 gives 15, the slice at index 2, and 30.
     */
    private static String prtdhm(int dhm){
        int min=dhm%60;
        int deg=dhm/60;
        int sign=deg/30;
        deg=deg%30;
        return String.format("%d%s%02d",deg,zodstr.substring(sign*2,sign*2+2),min);
    }
    
    /**
     * Makes five lines pairing body r with body r+5; drawChart splits each line on tabs into its
     * six columns.
     */
    private static String getPlanetInfoStr() {
        String szPlanetInfo="";
        for(int r = 0;r<5;++r){
            szPlanetInfo+=plstr.substring(r*2,r*2+2);
            if(r>1 && r<8 && tsp[r]<0)
                szPlanetInfo+="R";
            szPlanetInfo+="\t";
            szPlanetInfo+=prtdhm(tpos[r]);
            szPlanetInfo+="\t";
            // An example of 2730 arc-minutes gives 2730/800, which is 3, so the characters at 9 to
            // 11 are used.
            szPlanetInfo+=nakstr.substring((tpos[r]/800)*3,(tpos[r]/800)*3+3);
            szPlanetInfo+="\t";
            szPlanetInfo+=plstr.substring((r+5)*2,(r+5)*2+2);
            if((r+5)>1 && (r+5)<8 && tsp[(r+5)]<0)
                szPlanetInfo+="R";
            szPlanetInfo+="\t";
            szPlanetInfo+=prtdhm(tpos[r+5]);
            szPlanetInfo+="\t";
            szPlanetInfo+=nakstr.substring((tpos[r+5]/800)*3,(tpos[r+5]/800)*3+3);
            szPlanetInfo+="\n";
        }
        
        return szPlanetInfo;
    }
    
    /**
     * Synchronized with setupplanets, so drawing from the menu waits while a background
     * computation is writing the arrays, and it must run on the UI thread because it updates the
     * view.
     */
    public static synchronized void setDisplay(){
        
        drawChart();
        
        try {
            // If the built markup cannot be parsed, the view keeps its previous picture and only a
            // Toast appears.
            svgImageView.setSVG(SVG.getFromString(sv));
        }catch(SVGParseException spe){
            Toast.makeText(context, "SVG format error.", Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * Returns one SVG text element in a monospace font, which keeps the fixed column offsets in
     * drawChart lined up; str is placed between the tags as given.
     */
    private static String drawstring(String str,int fsize,String color,int x,int y) {
        return "<text x = \"" + x + "\" y = \"" + y +
                "\" fill=\"" + color +
                "\" font-size = \"" + fsize +
                "\" font-family = \"monospace\" >" +
                str + "</text>\n";
    }
    
    
    /**
     * Returns a line element with no stroke of its own; the colour and width come from the
     * enclosing group the chart drawers open.
     */
    private static String drawline(int x1,int y1,int x2, int y2){
        return "<line x1=\""+x1+"\" y1=\""+y1
                +"\" x2=\""+x2+"\" y2=\""+y2+"\"/>\n";
    }
}
