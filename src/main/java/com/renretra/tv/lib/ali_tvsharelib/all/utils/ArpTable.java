/*
 * Looks up the hardware address for an IP by scanning the kernel ARP table at /proc/net/arp on
 * every call, with no caching. The singleton holds no state; createInst must run before getInst.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class ArpTable
{
    public class ArpItem
    {
        String ip;
        String mac;

        @Override
        public String toString()
        {
            return "[" + this.ip + ";" + this.mac + "]";
        }
    }

    ;

    private ArpTable()
    {
    }

    private void closeObj()
    {
    }


    public static void createInst()
    {
        AssertEx.logic(mInst == null);
        mInst = new ArpTable();
    }

    public static void freeInstIf()
    {
        if (mInst != null)
        {
            ArpTable inst = mInst;
            mInst = null;
            inst.closeObj();
        }
    }

    public static ArpTable getInst()
    {
        AssertEx.logic(mInst != null);
        return mInst;
    }

    public static boolean haveInst()
    {
        return mInst != null;
    }

    private ArpItem parseLine(final String line)
    {
        final String[] arr = line.split("\\s+");
        ArpItem item = null;
        if (arr.length >= 6)
        {
            item = new ArpItem();
            item.ip = arr[0];
            item.mac = arr[3];
        }
        return item;
    }

    private String tag()
    {
        return LogEx.tag(this);
    }

    public String getMacByIp(final String ip)
    {
        AssertEx.logic(StrUtil.isValidStr(ip));

        BufferedReader br = null;
        String macVal = "";

        try
        {
            br = new BufferedReader(new FileReader(ARP_PATH));
            // The first line is read and discarded because it is the column header of the ARP
            // file.
            String line = br.readLine();
            while (true)
            {
                line = br.readLine();
                // The scan ends when StrUtil.isValidStr rejects the line, as at end of file, where
                // readLine returns null.
                if (!StrUtil.isValidStr(line))
                    break;

                ArpItem arp = parseLine(line);
                if (arp != null && arp.ip.equals(ip))
                    macVal = arp.mac;

                // The scan stops at the first row whose IP matches exactly and gives a non-empty
                // MAC.
                if (StrUtil.isValidStr(macVal))
                    break;
            }
        }
        catch (FileNotFoundException e)
        {
            LogEx.e(tag(), e.toString());
        }
        catch (IOException e)
        {
            LogEx.e(tag(), e.toString());
        }

        // The reader is closed after either a successful scan or a logged failure. The method
        // returns an empty string when the file can't be read or no row matches.
        if (br != null)
        {
            try
            {
                br.close();
            }
            catch (IOException e)
            {
                LogEx.e(tag(), "close failed: " + e.toString());
            }
        }

        return macVal;
    }

    private static final String ARP_PATH = "/proc/net/arp";

    private static ArpTable mInst;
}
