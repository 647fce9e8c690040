/*
 * Probes the local WiFi subnet for DLNA render devices by building description URLs and requesting
 * them over HTTP. startDetectRender gathers candidate URLs from the ARP table, when enabled, and
 * from a window of host numbers around the device's own address. It drops URLs of devices DlnaDevs
 * already knows, then hands the list to a single background thread. DetectRunnable requests each
 * URL and passes every one that answers 200 to DlnaDevs.searchDevDesUrl. mDetectState is set to
 * RUN before submission and back to IDLE at the end of the run, which blocks a second scan from
 * starting meanwhile.
 */
package com.yunos.tvhelper.youku.dlna.biz.devs;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.Client;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DlnaDetectDevs {

    /**
     * startDetectRender starts a scan only while this is IDLE.
     */
    private DetectSate mDetectState = DetectSate.IDLE;
    /**
     * Default half-width of the host-number window when no positive detect_dev_num is configured:
     * six numbers on each side of the device's own.
     */
    private static final int DETECT_LEFT_RIGHT = 6;
    /**
     * Each candidate host is probed on both ports, so every host adds two URLs.
     */
    private static final int DESC_PORT_1 = 7300;
    private static final int DESC_PORT_2 = 7301;
    private static final String DES_PREFIX = "http://";
    private static final String DES_END = "/mdr/desc.xml";
    public static DlnaDetectDevs mInst = null;

    /**
     * A single thread runs submitted scans one at a time, in submission order.
     */
    ExecutorService singleExecutorService = Executors.newSingleThreadExecutor();
    public enum DetectSate{
        IDLE,
        RUN,
        FINSH
    }

    public static void createInst() {
        if (null == mInst) {
            mInst = new DlnaDetectDevs();
        }
    }

    public static void freeInstIf() {
        if (null != mInst) {
            DlnaDetectDevs inst = mInst;
            // The shared field is cleared before closing, so getInst already returns null while
            // the executor shuts down.
            mInst = null;

            inst.close();
        }
    }

    public void close() {
        if (!singleExecutorService.isTerminated()) {
            // shutdown lets an already submitted scan finish but refuses new submissions.
            singleExecutorService.shutdown();
        }
    }

    public static DlnaDetectDevs getInst() {
        return mInst;
    }

    /**
     * Appends a pair of URLs, one per port, for each ARP entry whose first column is an IPv4
     * address. A missing or unreadable file is only logged, and the list is returned as built so
     * far.
     */
    private ArrayList<String> getArpDescList(ArrayList<String> result) {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/net/arp"));
            // Skip the header line, entries start from the second line
            bufferedReader.readLine();
            String line = "";
            String ipAddress = "";
            line = bufferedReader.readLine();
            // Reading stops at the first line isValidStr rejects, such as the null returned at end
            // of file.
            while (StrUtil.isValidStr(line)) {
                ipAddress = parseLine(line);
                if (StrUtil.isIPv4Address(ipAddress)) {
                    result.add(DES_PREFIX + ipAddress + ":" + DESC_PORT_1 + DES_END);
                    result.add(DES_PREFIX + ipAddress + ":" + DESC_PORT_2 + DES_END);
                }
                line = bufferedReader.readLine();
            }
        } catch (FileNotFoundException e) {
            LogEx.e("", e.toString());
        } catch (IOException e) {
            LogEx.e("", e.toString());
        }

        // Closing happens after the try, so it runs whether reading finished or failed.
        if (null != bufferedReader) {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                LogEx.e("", "close failed: " + e.toString());
            }
        }
        return result;
    }

    /**
     * Splits on runs of whitespace and returns the first column. A line with fewer than six
     * columns gives null instead.
     */
    private String parseLine(String arpLine) {
        String spRegex = "\\s+";// use "\\s+" here for multiple kinds of splitter
        String[] elements = arpLine.split(spRegex);
        if (elements.length < 6) {
            return null;
        }
        return elements[0];
    }

    private ArrayList<String> getDetectDescList(ArrayList<String> result,String ip){
        String[] ips = ip.split("\\.");
        if(ips.length == 4){
            int last_ip_num = 0;
            try{
                last_ip_num = Integer.parseInt(ips[3]);
            }
            catch (Exception e){
                // A last part that is not a number leaves the list unchanged; so does an address
                // that does not split into four parts.
                return result;
            }
            LogEx.i("", " detect_dev_num : " + SupportApiBu.api().orange().multiscreen().detect_dev_num);
            int start = last_ip_num;
            int end = last_ip_num;
            int delta =  DETECT_LEFT_RIGHT;
            // A configured count of 20 gives delta 10. A count of 1 gives delta 0, so the window
            // holds only the device's own number and adds nothing.
            if(SupportApiBu.api().orange().multiscreen().detect_dev_num > 0){
                delta = SupportApiBu.api().orange().multiscreen().detect_dev_num/2;          // half of the configured count
            }
            if(start - delta < 1){
                start = 1;
                end = 2*delta + 1;
            }else{
                start -= delta;
                end += delta;
            }
            if(last_ip_num + delta > 255){
                start = 255 - 2*delta - 1;
                end = 255;
            }
            String subip = ips[0] + "." + ips[1] + "." + ips[2]+".";
            for(int i = start ; i <= end ; i++){
                if( i == last_ip_num ){
                    continue;
                }
                String descUrlPort1 = DES_PREFIX + subip + i + ":" + DESC_PORT_1 + DES_END;
                String descUrlPort2 = DES_PREFIX + subip + i + ":" + DESC_PORT_2 + DES_END;
                // Only the first-port URL is checked. Both ports are always added together, so a
                // host already listed from ARP is skipped as a pair.
                if(!result.contains(descUrlPort1)){
                    result.add(descUrlPort1);
                    result.add(descUrlPort2);
                }
            }
        }
        return result;
    }

    /**
     * Requests the URL with a 2-second connect and read limit. A 200 status counts as reachable;
     * any IOException counts as not reachable.
     */
    private boolean isDescConnectAble(final String url) {
        boolean connectable = false;
        {
            // the description url is reachable if it answers with HTTP 200
            URL urlObject;
            HttpURLConnection urlConnection;
            try {
                urlObject = new URL(url);
                urlConnection = (HttpURLConnection) urlObject.openConnection();
                // The 2-second limit covers the connect step and each read. A URL that cannot be reached,
                // or that answers with any status other than 200, counts as not reachable.
                urlConnection.setConnectTimeout(2000);
                urlConnection.setReadTimeout(2000);
                urlConnection.connect();
                if (urlConnection.getResponseCode() == 200) {
                    connectable = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return connectable;
    }

    /**
     * Matches known devices by exact string equality of their description URL.
     */
    private boolean isDescUrlInList(String url){
        List<Client> clientList = DlnaDevs.getInst().devs();
        if (clientList == null || DlnaDevs.getInst().devs().size() == 0) {
            return false;
        }
        for(Client client : DlnaDevs.getInst().devs()){
            if(client.getDevDesUrl().equals(url)){
                return true;
            }
        }
        return false;
    }

    /**
     * The do-while(false) lets the two refusals break out to a single log line, while the WiFi,
     * address and empty-list exits return without logging.
     */
    public void startDetectRender(){
       String notExecLog = "";

       do{
           if( mDetectState != DetectSate.IDLE){
               notExecLog = " startDetectRender is running not need start ";
               break;
           }
           if(!SupportApiBu.api().orange().multiscreen().support_dev_detect){
               notExecLog = " multiscreen not support dev detect";
               break;
           }
           // Scans run only on WiFi, since the candidates are built from the WiFi address.
           if(ConnectivityMgr.getInst().getCurrentConnectivity() != ConnectivityMgr.ConnectivityType.WIFI){
               return;
           }
           String localIp = ConnectivityMgr.getInst().getIPAddress(ConnectivityMgr.ConnectivityType.WIFI);
           if(!StrUtil.isIPv4Address(localIp)){
               return;
           }
           final ArrayList<String> descUrlList = new ArrayList<>();
           if(SupportApiBu.api().orange().multiscreen().support_arp_detect) {
               getArpDescList(descUrlList);
           }
           getDetectDescList(descUrlList,localIp);
           // With no candidates, nothing is submitted and the state stays IDLE.
           if(descUrlList.size() == 0){
               return;
           }

           // if has finded dev not need to detect
           if (DlnaDevs.getInst().devs() != null && DlnaDevs.getInst().devs().size() > 0) {
               for (Client client : DlnaDevs.getInst().devs()) {
                   if (descUrlList.contains(client.getDevDesUrl())) {
                       descUrlList.remove(client.getDevDesUrl());
                   }
               }
           }
           try {
               // The state is set before submitting, so a call that arrives while the scan runs is
               // refused.
               mDetectState = DetectSate.RUN;
               singleExecutorService.submit(new DetectRunnable(descUrlList));
           }
           catch(Exception e )
           {
              return;
           }
           return;

       } while(false);

       LogEx.i("", notExecLog);
    }



    public class DetectRunnable implements Runnable{
        ArrayList<String> mDescUrlList;
        public DetectRunnable(ArrayList<String> array){
            mDescUrlList = array;
        }
        @Override
        public void run(){
            if( mDescUrlList == null || mDescUrlList.size() == 0) {
                return;
            }

            for (String descUrl : mDescUrlList){
                // The known-device check runs again per URL, because devices may have been found
                // since the list was built.
                if( isDescUrlInList(descUrl)){
                    continue;
                }
                if (!isDescConnectAble(descUrl)){
                    continue;
                }
                else {
                    //add a dlna device
                    ArrayList<String> descUrlList = new ArrayList<String>();
                    descUrlList.add(descUrl);
                    DlnaDevs.getInst().searchDevDesUrl(DlnaPublic.DlnaDiscoverSource.RCS,descUrlList);
                }
            }
            // Reset only after every URL has been tried, which lets the next startDetectRender
            // proceed.
            mDetectState = DetectSate.IDLE;
        }
    }
}
