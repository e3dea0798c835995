/*
 * Samples CPU load from /proc/stat and logs memory figures for the running app. Each of the two
 * static CPU methods reads the file twice and sums the numeric fields of the matching cpu lines in
 * each pass. It then divides the change in busy time by the change in total time. updateCpuRates
 * keeps one result per core in static fields, while getCpuUsage returns a single formatted figure.
 * The memory-logging methods are instance methods reached through getInstance and read the static
 * context, so setContext has to run before them. The CPU and dumpsys readers swallow their I/O and
 * parse failures and print stack traces only when DebugLog.enabled is set.
 */
package com.alibaba.pdns.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResourceMonitor {
    private static final String TAG = "d";
    
    /**
     * Held in a volatile field so the double-checked lock in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile ResourceMonitor instance = null;
    /**
     * Static, so setContext and the constructor write the same slot, and every instance method
     * reads whichever context was stored last; it is null until setContext runs.
     */
    private static Context context;

    /**
     * Last busy fraction computed for each core; a value stays as it was whenever that core's two
     * samples cannot be compared.
     */
    private static double cpu0Rate = 0f;
    private static double cpu1Rate = 0f;
    private static double cpu2Rate = 0f;
    private static double cpu3Rate = 0f;
    /**
     * Matches a digit run only when a space comes before it, so the digit inside a label such as
     * cpu0 is not taken as a field, while every space-separated counter after the label is.
     */
    private static final Pattern numberPattern = Pattern.compile(" [0-9]+");
    /**
     * Slot 0 holds the first sample and slot 1 the second, each the sum of every counter on that
     * core's line; every call to updateCpuRates zeroes both slots before refilling them.
     */
    private static long[] cpu0Total = new long[2];
    private static long[] cpu1Total = new long[2];
    private static long[] cpu2Total = new long[2];
    private static long[] cpu3Total = new long[2];

    /**
     * Same two-slot layout, but holding only the fourth counter of the line, which the rate
     * formula treats as idle time.
     */
    private static long cpu0Idle[] = new long[2];
    private static long cpu1Idle[] = new long[2];
    private static long cpu2Idle[] = new long[2];
    private static long cpu3Idle[] = new long[2];

    /**
     * Writes the static field, so building the singleton stores again the context that getInstance
     * passed, which is the value setContext already set.
     */
    private ResourceMonitor(Context context) {
        this.context = context;
    }

    /**
     * The instance is built from whatever context setContext stored at that moment. If none was
     * stored, the instance is still created, and the memory methods then rely on a later
     * setContext call.
     */
    public static ResourceMonitor getInstance() {
        if (instance == null) {
            synchronized (ResourceMonitor.class) {
                if (instance == null) {
                    instance = new ResourceMonitor(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reads /proc/stat twice and stores the busy ratio of cpu0 to cpu3.
     * The fourth number of a cpu line is its idle time.
     */
    public static void updateCpuRates() {
        // Two passes over the file: pass i fills slot i of every array, and the rates below
        // compare the two slots.
        for(int i = 0; i < 2; i ++){
            cpu0Total[i] = 0;
            cpu1Total[i] = 0;
            cpu2Total[i] = 0;
            cpu3Total[i] = 0;

            cpu0Idle[i] = 0;
            cpu1Idle[i] = 0;
            cpu2Idle[i] = 0;
            cpu3Idle[i] = 0;
            
            BufferedReader mBufferedReader = null;

            try {
                // The file is reopened on each pass so the second pass sees counters the kernel
                // has advanced since the first.
                FileReader fileReader = new FileReader("/proc/stat");
                mBufferedReader = new BufferedReader(fileReader, 8 * 1024);
                String line;
                while ((line = mBufferedReader.readLine()) != null) {
                    // Matched by lowercase prefix; the aggregate line starts with cpu followed by
                    // a space, so it fails all four of these checks.
                    if (line.toLowerCase().startsWith("cpu0")) {
                        Matcher m0 = numberPattern.matcher(line);

                        // j counts the fields parsed on this line, so j == 3 selects the fourth
                        // counter. For a line with user 100, nice 0, system 50 and idle 800, the
                        // total gains 950 and idle gains 800.
                        for(int j = 0; m0.find(); ){
                            try {
                                // Only digit runs reach here, so parseLong fails only on a value
                                // too large for long; j is then not advanced, and the next counter
                                // takes that index.
                                long num = Long.parseLong(m0.group(0).trim());
                                cpu0Total[i] += num;
                                if(j == 3){
                                    cpu0Idle[i] += num;
                                }
                                j ++;
                            } catch (NumberFormatException e) {
                                if (DebugLog.enabled)
                                    e.printStackTrace();
                            } catch (Exception | Error tr) {
                                if (DebugLog.enabled)
                                    tr.printStackTrace();
                            }
                        }
                    }
                    if (line.toLowerCase().startsWith("cpu1")) {
                        Matcher m1 = numberPattern.matcher(line);

                        for(int j = 0; m1.find(); ){
                            try {
                                long num = Long.parseLong(m1.group(0).trim());
                                cpu1Total[i] += num;
                                if(j == 3){
                                    cpu1Idle[i] += num;
                                }
                                j ++;
                            } catch (NumberFormatException e) {
                                if (DebugLog.enabled)
                                    e.printStackTrace();
                            } catch (Exception | Error tr) {
                                if (DebugLog.enabled)
                                    tr.printStackTrace();
                            }
                        }

                    }
                    if (line.toLowerCase().startsWith("cpu2")) {
                        Matcher m1 = numberPattern.matcher(line);

                        for(int j = 0; m1.find(); ){
                            try {
                                long num = Long.parseLong(m1.group(0).trim());
                                cpu2Total[i] += num;
                                if(j == 3){
                                    cpu2Idle[i] += num;
                                }
                                j ++;
                            } catch (NumberFormatException e) {
                                if (DebugLog.enabled)
                                    e.printStackTrace();
                            } catch (Exception | Error tr) {
                                if (DebugLog.enabled)
                                    tr.printStackTrace();
                            }
                        }

                    }
                    if (line.toLowerCase().startsWith("cpu3")) {
                        Matcher m1 = numberPattern.matcher(line);

                        for(int j = 0; m1.find(); ){
                            try {
                                long num = Long.parseLong(m1.group(0).trim());
                                cpu3Total[i] += num;
                                if(j == 3){
                                    cpu3Idle[i] += num;
                                }
                                j ++;
                            } catch (NumberFormatException e) {
                                if (DebugLog.enabled)
                                    e.printStackTrace();
                            } catch (Exception | Error tr) {
                                if (DebugLog.enabled)
                                    tr.printStackTrace();
                            }
                        }

                    }

                    // during the first sample, waits after every line
                    if(i == 0){
                        try {
                            // These pauses make up the gap between the two samples: a file of 20
                            // lines waits about one second during the first pass and not at all
                            // during the second.
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            if (DebugLog.enabled)
                                e.printStackTrace();
                        } catch (Exception | Error tr) {
                            if (DebugLog.enabled)
                                tr.printStackTrace();
                        }
                    }
                }
            }catch (IOException e){
                if (DebugLog.enabled)
                    e.printStackTrace();
            } catch (Exception | Error tr) {
                if (DebugLog.enabled)
                    tr.printStackTrace();
            } finally {
                // The reader is closed on every path; if the FileReader constructor throws,
                // mBufferedReader is still null and nothing is closed.
                if(mBufferedReader != null){
                    try{
                        mBufferedReader.close();
                    } catch (IOException e) { 
                        if (DebugLog.enabled)
                            e.printStackTrace();
                    } catch (Exception | Error tr) {
                        if (DebugLog.enabled)
                            tr.printStackTrace();
                    }
                }
            }
        }

        // A rate is computed only when both samples read something and the totals differ, which
        // also keeps the divisor non-zero. Example: total 1000 with idle 600, then total 1100 with
        // idle 660, gives ((1100-660)-(1000-600))/(1100-1000) = 40/100 = 0.40.
        if(cpu0Total[0] > 0 && cpu0Total[1] > 0 && cpu0Total[0] != cpu0Total[1]){
            cpu0Rate = ((cpu0Total[1] - cpu0Idle[1]) - (cpu0Total[0] - cpu0Idle[0]))* 1.0 / (cpu0Total[1] - cpu0Total[0]);

        }
        if(cpu1Total[0] > 0 && cpu1Total[1] > 0 && cpu1Total[0] != cpu1Total[1]){
            cpu1Rate = ((cpu1Total[1] - cpu1Idle[1]) - (cpu1Total[0] - cpu1Idle[0]))* 1.0 / (cpu1Total[1] - cpu1Total[0]);

        }
        if(cpu2Total[0] > 0 && cpu2Total[1] > 0 && cpu2Total[0] != cpu2Total[1]){
            cpu2Rate = ((cpu2Total[1] - cpu2Idle[1]) - (cpu2Total[0] - cpu2Idle[0]))* 1.0 / (cpu2Total[1] - cpu2Total[0]);

        }
        if(cpu3Total[0] > 0 && cpu3Total[1] > 0 && cpu3Total[0] != cpu3Total[1]){
            cpu3Rate = ((cpu3Total[1] - cpu3Idle[1]) - (cpu3Total[0] - cpu3Idle[0]))* 1.0 / (cpu3Total[1] - cpu3Total[0]);

        }
        // Logs the current values, including any that were kept from an earlier call.
        DebugLog.debug("CpuUtils", "xyz---- cpu0_rate:" + cpu0Rate + ", cpu1_rate:" + cpu1Rate 
                + ", cpu2_rate:" + cpu2Rate + ", cpu3_rate:" + cpu3Rate);
    }

    /**
     * Reads /proc/stat twice and returns the busy ratio summed over all cpu lines,
     * or -1 when it cannot be computed. The second read stops after as many cpu
     * lines as the first one found.
     */
    public static String getCpuUsage(){
        // Stays -1.0 unless both passes produce comparable totals, so a read failure yields the
        // string cpu:-1.00.
        double cpu_rate = -1.0;
        long[] cpuTotal = new long[2];
        long[] cpuIdle = new long[2];
        // Number of lines starting with cpu seen in the first pass; the second pass reads no
        // further than that many such lines.
        int cpuCount = 0;

        for (int i = 0; i < 2; i ++){
            cpuTotal[i] = 0;
            cpuIdle[i] = 0;
            BufferedReader mBufferedReader = null;
            try {
                FileReader fileReader = new FileReader("/proc/stat");
                mBufferedReader = new BufferedReader(fileReader, 8 * 1024);
                String line;
                int cpuIndex = 0;
                while ((line = mBufferedReader.readLine()) != null) {
                    // Checked before a line is examined, so the reader stops once cpuCount cpu
                    // lines have been summed. If the first pass found none, cpuCount is 0 and the
                    // second pass reads nothing, which leaves cpuTotal[1] at 0 and the result at
                    // -1.
                    if (i != 0 && cpuIndex >= cpuCount) {
                        break;
                    }
                    // Every line with this prefix is summed, the aggregate cpu line and each
                    // per-core line alike, so both passes add up the same set of lines.
                    if (line.toLowerCase().startsWith("cpu")) {
                        cpuIndex++;
                        Matcher m = numberPattern.matcher(line);

                        for(int index = 0; m.find(); ){
                            try{
                                long num = Long.parseLong(m.group(0).trim());
                                cpuTotal[i] += num;
                                if(index == 3){
                                    cpuIdle[i] += num;
                                }
                                index++;
                            } catch (NumberFormatException e) {
                                if (DebugLog.enabled)
                                    e.printStackTrace();
                            } catch (Exception | Error tr) {
                                if (DebugLog.enabled)
                                    tr.printStackTrace();
                            }
                        }
                    }

                    // during the first sample, waits after every line and remembers the cpu line count
                    if(i == 0){
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            if (DebugLog.enabled)
                                e.printStackTrace();
                        } catch (Exception | Error tr) {
                            if (DebugLog.enabled)
                                tr.printStackTrace();
                        }
                        // Updated after every line, so once the loop ends it equals the number of
                        // cpu lines in the whole file.
                        cpuCount = cpuIndex;
                    }
                }
            }catch (IOException e){
                if (DebugLog.enabled)
                    e.printStackTrace();
            } catch (Exception | Error tr) {
                if (DebugLog.enabled)
                    tr.printStackTrace();
            } finally {
                if(mBufferedReader != null){
                    try{
                        mBufferedReader.close();
                    } catch (IOException e) {
                        if (DebugLog.enabled)
                            e.printStackTrace();
                    } catch (Exception | Error tr) {
                        if (DebugLog.enabled)
                            tr.printStackTrace();
                    }
                }
            }
        }

        if(cpuTotal[0] > 0 && cpuTotal[1] > 0 && cpuTotal[0] != cpuTotal[1]){
            // Same busy-over-total change as in updateCpuRates, but over the summed lines. For
            // example, totals 4000 then 4400 with idle 3000 then 3100 give (1300-1000)/400 = 0.75.
            cpu_rate = ((cpuTotal[1] - cpuIdle[1]) - (cpuTotal[0] - cpuIdle[0]))* 1.0 / (cpuTotal[1] - cpuTotal[0]);
        }

        DebugLog.debug("CpuUtils", "xyz---- cpu_rate:" + cpu_rate);
        // Formatted with two decimals in the default locale, so 0.75 becomes cpu:0.75 and the
        // failure value becomes cpu:-1.00.
        return String.format("cpu:%.2f", cpu_rate);
    }

    /**
     * Runs dumpsys meminfo through su and returns its output, or an empty string on failure.
     */
    private String readMemInfoDump(){
        Process process = null;
        BufferedReader mBufferedReader = null;
        try{
            // Runs through su, so exec throws and the method returns an empty string where su
            // cannot be started; the package to inspect is fixed in the command string.
            process = Runtime.getRuntime().exec("su -c dumpsys meminfo com.tutu.example");
            // Reads standard output until the process closes it, appending a newline after each
            // line.
            mBufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()),4096);
            StringBuilder log = new StringBuilder();
            String line; 
            while ((line = mBufferedReader.readLine()) != null) {
                log.append(line);
                log.append("\n");
            }          
            return log.toString();  
        }  catch (IOException e) {
            if (DebugLog.enabled)
                e.printStackTrace();
        } catch (Exception | Error tr) {
            if (DebugLog.enabled)
                tr.printStackTrace();
        }
        // Reached only when starting or reading the process threw.
        return "";
    }

    @SuppressWarnings("deprecation")
    public void logHeapUsage() {
        // Throws a NullPointerException if setContext has not supplied a context, since
        // getSystemService is called on it directly.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager
                .getRunningAppProcesses();
        // The figures logged in each pass come from this process's runtime and native heap, not
        // from appProcess, so one block of the same kinds of values is logged for each running
        // process the manager reports.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            activityManager.getProcessMemoryInfo(new int[]{appProcess.pid});
            // Bytes are divided by 1024*1024 to give megabytes; 268435456 bytes logs as 256.0M.
            double maxMemory = (Runtime.getRuntime()
                    .maxMemory() * 1.0 / (1024 * 1024));

            double nativeHeapSize = (Debug.getNativeHeapSize() * 1.0 / (1024 * 1024));
            double nativeHeapAllocatedSize = (Debug
                    .getNativeHeapAllocatedSize() * 1.0 / (1024 * 1024));
            double nativeHeapFreeSize = (Debug.getNativeHeapFreeSize() * 1.0 / (1024 * 1024));

            DebugLog.log(TAG, "-----------------------------------------------------");
            // The labels read, in order: maximum allocatable memory, total currently allocated,
            // memory in use, and memory remaining.
            DebugLog.info(TAG, "最大分配内存:" + maxMemory + "M");
            DebugLog.info(TAG, "当前分配的总内存:" + nativeHeapSize + "M");
            DebugLog.info(TAG, "已经使用的内存:" + nativeHeapAllocatedSize + "M");
            DebugLog.info(TAG, "剩余的内存:" + nativeHeapFreeSize + "M");
            DebugLog.log(TAG, "-----------------------------------------------------");
        }
    }

    public void logMemoryInfo(){
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Fills memoryInfo with system-wide figures, while Debug.getMemoryInfo below fills
        // myMemoryInfo for the calling process.
        activityManager.getMemoryInfo(memoryInfo);

        android.os.Debug.MemoryInfo myMemoryInfo = new android.os.Debug.MemoryInfo();
        android.os.Debug.getMemoryInfo(myMemoryInfo);

        // Runtime figures converted from bytes to megabytes and narrowed to float for logging.
        float max = (float)(Runtime.getRuntime().maxMemory() * 1.0/(1024*1024));
        float total = (float)(Runtime.getRuntime().totalMemory() * 1.0/(1024*1024));
        float free = (float)(Runtime.getRuntime().freeMemory() * 1.0/(1024*1024));
        DebugLog.log(TAG, "-----------------------------------------------------");
        // Shifting right by 10 turns bytes into kilobytes, so 2147483648 bytes logs as 2097152k.
        // The three labels report free system memory, whether the system is in a low-memory state,
        // and the free-memory level below which it counts as low memory.
        DebugLog.info(TAG, "系统剩余内存:" + (memoryInfo.availMem >> 10) + "k");
        DebugLog.info(TAG, "系统是否处于低内存运行：" + memoryInfo.lowMemory);
        DebugLog.info(TAG, "系统剩余内存低于" + (memoryInfo.threshold >> 10) + "时就看成低内存运行");
        DebugLog.info(TAG, "----------------------------------------------------");
        // Debug.MemoryInfo reports these sizes in kilobytes already, so they are logged without
        // conversion.
        DebugLog.info(TAG, "dalvikPrivateDirty:" + myMemoryInfo.dalvikPrivateDirty + "k");
        DebugLog.info(TAG, "dalvikPss:" + myMemoryInfo.dalvikPss + "k");
        DebugLog.info(TAG, "dalvikSharedDirty:" + myMemoryInfo.dalvikSharedDirty  + "k");
        DebugLog.info(TAG, "nativePrivateDirty:" + myMemoryInfo.nativePrivateDirty  + "k");
        DebugLog.info(TAG, "nativePss:" + myMemoryInfo.nativePss + "k");
        DebugLog.info(TAG, "nativeSharedDirty:" + myMemoryInfo.nativeSharedDirty + "k");
        DebugLog.info(TAG, "otherPrivateDirty:" + myMemoryInfo.otherPrivateDirty + "k");
        DebugLog.info(TAG, "otherPss:" + myMemoryInfo.otherPss + "k");
        DebugLog.info(TAG, "otherSharedDirty:" + myMemoryInfo.otherSharedDirty + "k");
        DebugLog.info(TAG, "-----------------------------------------------------");
        DebugLog.info(TAG, "最大分配内存:" + max + "M");
        DebugLog.info(TAG, "剩余的内存:" + free + "M");
        DebugLog.info(TAG, "当前分配的总内存:" + total + "M");
        DebugLog.log(TAG, "-----------------------------------------------------");
    }

    /**
     * Must be called before the memory methods are used; because the field is static, a later call
     * also changes the context the existing instance uses.
     */
    public static void setContext(Context context) {
        ResourceMonitor.context = context;
    }
}
