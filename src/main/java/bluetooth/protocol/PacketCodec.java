/*
 * Turns raw packets from a wearable into result maps for a PacketCallback, and builds 16-byte
 * command packets to send to it. dispatch switches on the first byte. It either hands the packet
 * to WearableDataParser or fills a map itself with a "dataType" code, an optional "dicData"
 * payload and "dataEnd" = true, then passes the map to the callback. The public static flags are
 * process-wide state that dispatch reads, so changing one changes how later packets of that type
 * are reported. buildInitPacket also clears alternateMode. Outgoing packets end with a checksum
 * that fillChecksum writes after every other byte is set.
 */
package bluetooth.protocol;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.callback.PacketCallback;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 蓝牙数据包的解析分发与指令包构建。
 */
public class PacketCodec {

    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * 为 true 时 0x24 回传 dataType 45，否则回传带序号的 dataType 46
     */
    public static boolean type36Disabled = false;
    /**
     * 为 true 时解析 0x56 的数据，否则回传固定结果
     */
    public static boolean type86Disabled = false;
    /**
     * 以下开关为 true 时，对应指令只回传空结果，不解析数据
     */
    public static boolean type100Disabled = false;
    public static boolean type101Disabled = false;
    public static boolean type98Disabled = false;
    public static boolean type81Disabled = false;
    public static boolean type84Disabled = false;
    public static boolean type85Disabled = false;
    public static boolean type96Disabled = false;
    public static final byte[] signatureBytes = new byte[]{
            (byte) 0x8F, (byte) 0x8D, (byte) 0x8B, (byte) 0x89, (byte) 0x87, (byte) 0x85
    };

    /**
     * 由 {@link #buildInitPacket()} 复位；为 true 时 0x03 回传 dataType 60
     */
    public static boolean alternateMode = false;
    public static boolean defaultEnabled = true;
    public PacketCodec() {
    }

    /**
     * 按首字节的指令类型解析设备数据，并把结果交给回调。
     */
    public static void dispatch(byte[] recData, PacketCallback observerCallBack) {
        // Starts empty. Delegating branches replace it with the parser's map, while inline
        // branches fill this map directly.
        Map<String, Object> reDataMap = new HashMap<>();

        // recData needs at least one byte, or this index throws ArrayIndexOutOfBoundsException. A
        // type with no case falls to default, and the callback is not called. Each branch also
        // assumes the packet is long enough for the indices it reads.
        switch (recData[0]) {
            case 0x01:
                // Delegating branches pass recData whole and forward the parser's map unchanged,
                // so the map's contents come from WearableDataParser.
                reDataMap=WearableDataParser.parsePhoneDataLength(recData);
                observerCallBack.onData(reDataMap);
                break;
            case 0x02:
                // Acknowledgement-only types read nothing past byte 0; they only choose the
                // dataType code given to buildEmptyResponse.
                observerCallBack.onData(WearableDataParser.buildEmptyResponse("3"));
                break;
            case 0x03:
                // The same 0x03 packet is reported as dataType 60 or 5 depending on the shared
                // alternateMode flag at the moment it arrives.
                if (alternateMode) {
                    observerCallBack.onData(WearableDataParser.buildEmptyResponse("60"));
                } else {
                    observerCallBack.onData(WearableDataParser.buildEmptyResponse("5"));
                }
                break;
            case 0x04:
                reDataMap=WearableDataParser.parseDeviceSettings(recData);
                observerCallBack.onData(reDataMap);
                break;
            case 0x05:
                reDataMap=WearableDataParser.buildAckResponse6();
                observerCallBack.onData(reDataMap);
                break;
            case 0x06: {
                Map<String,Object> dicData = new HashMap<>();
                // Only a zero second byte means manual. Any other value, including negative ones,
                // reports automatic.
                dicData.put("Type", recData[1]==0x00?"Manual":"automatic");
                reDataMap.put("dicData", dicData);
                reDataMap.put("dataType", "61");
                reDataMap.put("dataEnd", true);
                observerCallBack.onData(reDataMap);
                break;
            }
            case 0x09:
                reDataMap=WearableDataParser.parseDailyActivity(recData);
                observerCallBack.onData(reDataMap);
                break;
            case 0x0b:
                observerCallBack.onData(WearableDataParser.buildEmptyResponse("8"));
                break;
            case 0x10:
                // Inline acknowledgements set only dataType and dataEnd = true, with no dicData.
                reDataMap.put("dataType", "35");
                reDataMap.put("dataEnd", true);
                observerCallBack.onData(reDataMap);
                break;
            case 0x12:
                reDataMap=WearableDataParser.buildAckResponse12();
                observerCallBack.onData(reDataMap);
                break;
            //电量
            case 0x13:
                reDataMap=WearableDataParser.parseBatteryLevel(recData);
                observerCallBack.onData(reDataMap);
                break;
            case 0x14:
                reDataMap.put("dataType", "47");
                reDataMap.put("dataEnd", true);
                observerCallBack.onData(reDataMap);
                break;
            case 0x15:
                reDataMap.put("dataType", "44");
                reDataMap.put("dataEnd", true);
                observerCallBack.onData(reDataMap);
                break;
            case 0x16: {
                Map<String,Object> dicData = new HashMap<>();
                // Byte 1 picks the category and byte 2 refines it. For example, bytes 1,0 give
                // type "0", bytes 1,7 give "1", and bytes 3,4 give "6". If byte 1 is outside 1–4,
                // or byte 1 is 3 and byte 2 is outside 1–5, dicData stays empty, but the map is
                // still sent with dataType 31.
                switch (recData[1]) {
                    case 1:
                        dicData.put("type", recData[2] == 0 ? "0" : "1");
                        break;
                    case 2:
                        dicData.put("type", "2");
                        break;
                    case 3:
                        // 第三字节细分为 3~7
                        switch (recData[2]) {
                            case 1:
                                dicData.put("type", "3");
                                break;
                            case 2:
                                dicData.put("type", "4");
                                break;
                            case 3:
                                dicData.put("type", "5");
                                break;
                            case 4:
                                dicData.put("type", "6");
                                break;
                            case 5:
                                dicData.put("type", "7");
                                break;
                        }
                        break;
                    case 4:
                        dicData.put("type", "8");
                        break;
                }
                reDataMap.put("dicData", dicData);
                reDataMap.put("dataType", "31");
                reDataMap.put("dataEnd", true);
                observerCallBack.onData(reDataMap);
                break;
            }
            case 0x18:
                reDataMap=WearableDataParser.parseSportStatus(recData);
                observerCallBack.onData(reDataMap);
                break;
            case 0x19:
                observerCallBack.onData(WearableDataParser.buildEmptyResponse("30"));
                break;
            case 0x22:
                reDataMap=WearableDataParser.parseMacAddress(recData);
                observerCallBack.onData(reDataMap);
                break;
            case 0x23:
                reDataMap=WearableDataParser.parseClockLast(recData);
                observerCallBack.onData(reDataMap);
                break;
            case 0x24:
                // type36Disabled chooses between a bare dataType 45 and dataType 46, which carries
                // the index from byte 1.
                if (type36Disabled) {
                    reDataMap.put("dataType", "45");
                    reDataMap.put("dataEnd", true);
                    observerCallBack.onData(reDataMap);
                } else {
                    Map<String,Object> dicData = new HashMap<>();
                    // The byte is cast with its sign kept, so 0x05 gives "5" but 0xFF gives "-1".
                    dicData.put("index", "" + (int) recData[1]);
                    reDataMap.put("dataType", "46");
                    reDataMap.put("dataEnd", true);
                    reDataMap.put("dicData", dicData);
                    observerCallBack.onData(reDataMap);
                }
                break;
            case 0x25:
                observerCallBack.onData(WearableDataParser.buildEmptyResponse("22"));
                break;
            case 0x26:
                reDataMap=WearableDataParser.parseSportRemindSettings(recData);
                observerCallBack.onData(reDataMap);
                break;
            case 0x27:
                reDataMap=WearableDataParser.parseHeartRateSchedule(recData);
                observerCallBack.onData(reDataMap);
                break;
            case 0x28:
                reDataMap.put("dataType", "49");
                reDataMap.put("dataEnd", true);
                observerCallBack.onData(reDataMap);
                break;
            case 0x2a:
                reDataMap=WearableDataParser.parseDeviceVersion(recData);
                observerCallBack.onData(reDataMap);
                break;
            case 0x2b:
                observerCallBack.onData(WearableDataParser.buildEmptyResponse("17"));
                break;
            case 0x2e:
                reDataMap=WearableDataParser.buildAckResponse13();
                observerCallBack.onData(reDataMap);
                break;
            case 0x34: {
                reDataMap.put("dataType", "40");
                reDataMap.put("dataEnd", true);
                Map<String,Object> dicData = new HashMap<>();
                // Bytes 1–6 are turned into text one by one with byteToHex and joined as a
                // date-time string, with "20" placed before the year byte.
                String time = "20" + WearableDataParser.byteToHex(recData[1]) + "-" + WearableDataParser.byteToHex(recData[2]) + "-"
                        + WearableDataParser.byteToHex(recData[3]) + " " + WearableDataParser.byteToHex(recData[4]) + ":"
                        + WearableDataParser.byteToHex(recData[5]) + ":" + WearableDataParser.byteToHex(recData[6]);
                byte[] latitudeBytes = new byte[4];
                byte[] longitudeBytes = new byte[4];
                // 经纬度各 4 字节，逆序后再解码
                for (int i = 0; i < 4; i++) {
                    latitudeBytes[3 - i] = recData[i + 9];
                    longitudeBytes[3 - i] = recData[i + 14];
                }
                String latitude = String.valueOf(WearableDataParser.readFloat(latitudeBytes, 0));
                String longitude = String.valueOf(WearableDataParser.readFloat(longitudeBytes, 0));
                int count = WearableDataParser.unsignedByteScaled(recData[18], 0);
                dicData.put("ActivityLocationTIme", time);
                dicData.put("ActivityLocationLatitude", latitude);
                dicData.put("ActivityLocationLongitude", longitude);
                dicData.put("KActivityLocationCount", String.valueOf(count));
                // Unlike the other inline branches, dicData is stored as its toString() text.
                // Consumers of dataType 40 therefore get a String, not a Map.
                reDataMap.put("dicData", dicData.toString());
                observerCallBack.onData(reDataMap);
                break;
            }
            case 0x36:
                observerCallBack.onData(WearableDataParser.buildEmptyResponse("14"));
                break;
            case 0x38:
                // Bytes 2 and 3 must both be nonzero. If either is zero, the packet is dropped and
                // no callback is made.
                if (recData[2] != 0 && recData[3] != 0) {
                    reDataMap=WearableDataParser.parseTemperatureCorrection(recData);
                    observerCallBack.onData(reDataMap);
                }
                break;
            case 0x39:
                // Packets of 16 bytes or fewer are dropped without a callback.
                if (recData.length > 16) {
                    reDataMap=WearableDataParser.parseAccelerometer(recData);
                    observerCallBack.onData(reDataMap);
                }
                break;
            case 0x3e:
                // 名字
                reDataMap=WearableDataParser.parseDeviceName(recData);
                observerCallBack.onData(reDataMap);
                break;
            case 0x41:
                reDataMap=WearableDataParser.parseDeviceTime(recData);
                observerCallBack.onData(reDataMap);
                break;
            case 0x42:
                reDataMap=WearableDataParser.parseUserProfile(recData);
                observerCallBack.onData(reDataMap);
                break;
            case 0x44: {
                reDataMap.put("dataType", "48");
                reDataMap.put("dataEnd", true);
                StringBuffer buffer = new StringBuffer();
                // Byte 1 gives how many value bytes follow, starting at byte 2. Each value is
                // appended with a trailing comma, so a count of 3 gives "a,b,c," and a count of 0
                // gives an empty string. The packet must hold count + 2 bytes.
                int count = WearableDataParser.unsignedByteScaled(recData[1], 0);
                for (int i = 0; i < count; i++) {
                    buffer.append(WearableDataParser.unsignedByteScaled(recData[i + 2], 0));
                    buffer.append(",");
                }
                reDataMap.put("dicData", buffer.toString());
                observerCallBack.onData(reDataMap);
                break;
            }
            case 0x49:
                reDataMap=WearableDataParser.parsePpgData(recData);
                observerCallBack.onData(reDataMap);
                break;
            //步数目标值
            case 0x4b:
                reDataMap=WearableDataParser.parseStepGoal(recData);
                observerCallBack.onData(reDataMap);
                break;
            case 0x4d:
                reDataMap=WearableDataParser.buildAckResponse20();
                observerCallBack.onData(reDataMap);
                break;
            case 0x51:
                // Each typeNNDisabled check chooses, for the same packet type, between an empty
                // response with its own dataType code and the full parser.
                if (type81Disabled) {
                    observerCallBack.onData(WearableDataParser.buildEmptyResponse("67"));
                } else {
                    observerCallBack.onData(WearableDataParser.parseDailySummary(recData));
                }
                break;
            case 0x52:
                reDataMap=WearableDataParser.parseDetailedActivity(recData);
                observerCallBack.onData(reDataMap);
                break;
            case 0x53:
                reDataMap=WearableDataParser.parseSleepQuality(recData);
                observerCallBack.onData(reDataMap);
                break;
            case 0x54:
                if (type84Disabled) {
                    observerCallBack.onData(WearableDataParser.buildEmptyResponse("68"));
                } else {
                    observerCallBack.onData(WearableDataParser.parseDynamicHeartRate(recData));
                }
                break;
            case 0x55:
                if (type85Disabled) {
                    observerCallBack.onData(WearableDataParser.buildEmptyResponse("70"));
                } else {
                    observerCallBack.onData(WearableDataParser.parseOnceHeartRate(recData));
                }
                break;
            case 0x56:
                // This flag works the other way round from the other typeNNDisabled checks: true
                // means the packet is parsed.
                if (type86Disabled) {
                    observerCallBack.onData(WearableDataParser.parseHealthMetrics(recData));
                } else {
                    observerCallBack.onData(WearableDataParser.buildEmptyListResponse71());
                }
                break;
            case 0x57:
                reDataMap=WearableDataParser.parseAlarmClocks(recData);
                observerCallBack.onData(reDataMap);
                break;
            case 0x5a:
                reDataMap=WearableDataParser.parseLocationRecords(recData);
                observerCallBack.onData(reDataMap);
                break;
            case 0x5c:
                reDataMap=WearableDataParser.parseSportRecords(recData);
                observerCallBack.onData(reDataMap);
                break;
            case 0x60:
                if (type96Disabled) {
                    observerCallBack.onData(WearableDataParser.buildEmptyResponse("69"));
                } else {
                    observerCallBack.onData(WearableDataParser.parseBloodOxygenRecords(recData));
                }
                break;
            case 0x61:
                reDataMap.put("dataType", "54");
                reDataMap.put("dataEnd", true);
                observerCallBack.onData(reDataMap);
                break;
            case 0x62:
                if (type98Disabled) {
                    observerCallBack.onData(WearableDataParser.buildEmptyResponse("65"));
                } else {
                    observerCallBack.onData(WearableDataParser.parseTemperatureRecords(recData));
                }
                break;
            case 0x64:
                if (type100Disabled) {
                    observerCallBack.onData(WearableDataParser.buildEmptyResponse("57"));
                } else {
                    reDataMap.put("dataType", "56");
                    reDataMap.put("dataEnd", true);
                    Map<String,Object> dicData = new HashMap<>();
                    // Bytes 2 and 3 go through unsignedByteScaled, but byte 4 is cast as a signed
                    // byte, so 0xC4 reads as -60. Byte 1 is not read.
                    int scanInterval = WearableDataParser.unsignedByteScaled(recData[2], 0);
                    int scanTime = WearableDataParser.unsignedByteScaled(recData[3], 0);
                    dicData.put("scanInterval", "" + scanInterval);
                    dicData.put("scanTime", "" + scanTime);
                    dicData.put("signalStrength", "" + (int) recData[4]);
                    reDataMap.put("dicData", dicData);
                    observerCallBack.onData(reDataMap);
                }
                break;
            case 0x65:
                if (type101Disabled) {
                    observerCallBack.onData(WearableDataParser.buildEmptyResponse("66"));
                } else {
                    observerCallBack.onData(WearableDataParser.parseAxillaryTemperatureRecords(recData));
                }
                break;
            case 0x67:
                reDataMap=WearableDataParser.parseBloodPressureRecords(recData);
                observerCallBack.onData(reDataMap);
                break;
            // 设备端发送不带数据
            case 0x68:
                observerCallBack.onData(WearableDataParser.buildEmptyResponse("73"));
                break;
            // 设备端发送不带数据
            case 0x69:
                observerCallBack.onData(WearableDataParser.buildEmptyResponse("75"));
                break;
            case 0x6a: {
                reDataMap.put("dataType", "74");
                reDataMap.put("dataEnd", true);
                Map<String,Object> dicData = new HashMap<>();
                // The signed status byte is passed on as it is, so 0x80 gives "-128".
                int type=recData[1];
                dicData.put("status", type+"");
                reDataMap.put("dicData", dicData);
                observerCallBack.onData(reDataMap);
                break;
            }
            case 0x6c:
                reDataMap=WearableDataParser.parseBloodPressureLimits(recData);
                observerCallBack.onData(reDataMap);
                break;
            // The cast is needed because the switch is on a byte. As an int, 0x83 is 131, which is
            // outside byte range, so the case is compared as -125.
            case (byte) 0x83: {
                Map<String,Object> dicData = new HashMap<>();
                dicData.put("heartValue", "" + WearableDataParser.unsignedByteScaled(recData[1], 0));
                dicData.put("hrvValue", "" + WearableDataParser.unsignedByteScaled(recData[2], 0));
                dicData.put("Quality", "" + WearableDataParser.unsignedByteScaled(recData[3], 0));
                reDataMap.put("dataType", "39");
                reDataMap.put("dataEnd", true);
                reDataMap.put("dicData", dicData);
                observerCallBack.onData(reDataMap);
                break;
            }
            case (byte) 0x98:
                reDataMap.put("dataType", "53");
                reDataMap.put("dataEnd", true);
                observerCallBack.onData(reDataMap);
                break;
            case (byte) 0xFE:
                observerCallBack.onData(WearableDataParser.buildEmptyResponse("58"));
                break;
            default:
                break;
        }
    }

    /**
     * 构建带时间的指令包
     * @return byte[]         返回byte数组
     */
    public static byte[] buildCommandPacket(byte commandType, String time) {
        // Layout: byte 0 is the 0x53 header, byte 1 the command, bytes 4–9 the time when one is
        // given, and byte 15 the checksum. Bytes 2, 3 and 10–14 stay zero.
        byte[] dataCommand = new byte[16];
        dataCommand[0] = 0x53;
        dataCommand[1] = commandType;
        writeDateTime(dataCommand, time);
        // The checksum must be written last, after the time bytes, because it sums them.
        fillChecksum(dataCommand);
        return dataCommand;
    }

    /**
     * 末字节写入前面所有字节之和的低 8 位
     */
    public static void fillChecksum(byte[] packet) {
        // Worked example from buildInitPacket: the set bytes are 0x03 and 0x80 (signed -128), so
        // the sum is -125, and -125 & 0xFF = 0x83. That equals the unsigned sum 3 + 128 = 131, so
        // the mask makes the signed addition give the same low byte. A zero-length array throws on
        // the final write.
        int checksum = 0;
        for (int i = 0; i < packet.length - 1; i++) {
            checksum += packet[i];
        }
        packet[packet.length - 1] = (byte) (checksum & 0xFF);
    }


    /**
     * 构建 0x03 指令包，并复位 {@link #alternateMode}
     * @return byte[]         返回发送的byte数组
     */
    public static byte[] buildInitPacket() {
        // Building the init packet always clears the flag, so 0x03 replies after it report
        // dataType 5 until something sets the flag again.
        alternateMode = false;
        byte[] data = new byte[16];
        data[0] = 0x03;
        data[6] = (byte) 0x80;
        PacketCodec.fillChecksum(data);
        return data;
    }

    /**
     * 时间写入数据包
     * @param dat 数据
     * @param current_data 当前时间
     */
    public static void writeDateTime(byte[] dat, String current_data) {
        // A null or empty string leaves bytes 4–9 as they were, which is zero for a fresh packet
        // from buildCommandPacket.
        if (!TextUtils.isEmpty(current_data)) {
            // Date and time must be separated by a space. Without one, split(" ")[1] throws
            // ArrayIndexOutOfBoundsException.
            String data = current_data.split(" ")[0];
            String time = current_data.split(" ")[1];
            String dis = "-";
            // The separator is '-' if the string contains one, otherwise '.'. The dot is escaped
            // because String.split takes a regex, and a bare "." would match every character. For
            // "2024.05.06 08:30:00" the parts are 2024, 5, 6, 8, 30 and 0.
            if (!current_data.contains(dis))
                dis = "\\.";
            // A non-numeric field throws NumberFormatException, and fewer than three date parts or
            // three time parts throws ArrayIndexOutOfBoundsException.
            int year = Integer.parseInt(data.split(dis)[0]);
            int month = Integer.parseInt(data.split(dis)[1]);
            int day = Integer.parseInt(data.split(dis)[2]);
            int hour = Integer.parseInt(time.split(":")[0]);
            int minute = Integer.parseInt(time.split(":")[1]);
            int second = Integer.parseInt(time.split(":")[2]);
            // The full year, for example 2024, is passed to encodeBcdByte. The six results fill
            // bytes 4–9 in order from year to second.
            dat[4] = WearableDataParser.encodeBcdByte(year);// 年
            dat[5] = WearableDataParser.encodeBcdByte(month);// 月
            dat[6] = WearableDataParser.encodeBcdByte(day);// 日
            dat[7] = WearableDataParser.encodeBcdByte(hour);// 时
            dat[8] = WearableDataParser.encodeBcdByte(minute);// 分
            dat[9] = WearableDataParser.encodeBcdByte(second);// 秒
        }

    }
}
