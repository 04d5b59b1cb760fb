/*
 * Turns raw byte packets from a wearable into loosely typed result maps for the caller. Most
 * public methods take one packet, read fields at fixed offsets and return a map with a string
 * "dataType" code, a boolean "dataEnd" flag and a "dicData" entry. That entry is either one map of
 * fields or a list of per-record maps. History parsers split the buffer into fixed-size records,
 * count them as length divided by record size and ignore any remainder; most set dataEnd when a
 * 0xFF byte sits at an agreed trailing position. The helpers at the bottom decode little-endian
 * integers, byte-reversed IEEE floats, BCD-style timestamps and weekday bit masks, and no state is
 * kept between calls.
 */
package bluetooth.protocol;

import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless holder of static decoders; most field values go into the maps as strings, while PPG
 * and accelerometer samples are boxed numbers and dataEnd is a boxed Boolean.
 */
public class WearableDataParser {
    /**
     * Prints bytes 1 to 4 in uppercase hex without padding, joined by dots, so 01 02 0A 10 gives
     * "1.2.A.10". Because the argument is a Byte, %X prints a negative byte as its unsigned value,
     * so 0xFF becomes "FF".
     */
    public static Map<String, Object> parseDeviceVersion(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "11");
        map.put("dataEnd", true);

        Map<String, Object> mapData = new HashMap<>();
        map.put("dicData", mapData);

        StringBuilder stringBuffer = new StringBuilder();
        for (int j = 1; j < 5; j++) {
            stringBuffer.append(String.format("%X", value_int8[j])).append(j == 4 ? "" : ".");
        }
        mapData.put("deviceVersion", stringBuffer.toString());

        return map;
    }

    public static Map<String, Object> parseSportRecords(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "29");
        map.put("dataEnd", false);

        List<Map> dicData = new ArrayList<>();
        map.put("dicData", dicData);

        //获取有几条数据
        int SportListArray = value_int8.length / 0x19;

        // Each record is 0x19 = 25 bytes, so a 60-byte buffer yields two records and its last ten
        // bytes serve only the end check below. Under 25 bytes no record exists, and an empty list
        // is returned as the final packet.
        if (SportListArray == 0) {
            map.put("dataEnd", true);
            return map;
        }

        // Calories keep at most one decimal and distance at most two, without grouping and with
        // the default locale's decimal separator.
        NumberFormat caloriesFormat = createNumberFormat(1);
        NumberFormat distanceFormat = createNumberFormat(2);

        for (int i = 0; i < SportListArray; i++) {
            //判断数据是否读完
            if (25 * (i + 1) + 1 < value_int8.length) {
                // The end marker is tested only for the last record, at index 25*n+1 for n
                // records, and only if that index exists. With 52 bytes and two records index 51
                // is checked; with exactly 50 bytes the test is skipped and dataEnd stays false.
                if (i == SportListArray - 1 && value_int8[25 * (i + 1) + 1] == (byte) 0xff) {
                    map.put("dataEnd", true);
                }
            }

            Map<String, Object> map2 = new HashMap<>();

            // Record bytes 3 to 8 hold year, month, day, hour, minute and second as BCD, so
            // byteToHex turns 0x24 into "24" and the century prefix is added here.
            String date = "20" + byteToHex(value_int8[3 + i * 25]) + "-" + byteToHex(value_int8[4 + i * 25]) + "-" + byteToHex(value_int8[5 + i * 25]) + " " + byteToHex(value_int8[6 + i * 25]) + ":" + byteToHex(value_int8[7 + i * 25]) + ":" + byteToHex(value_int8[8 + i * 25]);
            String sportModel = String.valueOf(unsignedByteScaled(value_int8[9 + i * 25], 0));
            String heartRate = String.valueOf(unsignedByteScaled(value_int8[10 + i * 25], 0));
            // Exercise time and steps are two-byte little-endian values at record offsets 11 and
            // 13; the bytes 10 27 give 10000.
            int ExerciseTime = readByteSum(2, 11 + i * 25, value_int8);
            int step = readByteSum(2, 13 + i * 25, value_int8);
            // Pace comes as separate minute and second bytes and is later rendered as 05'07" for 5
            // and 7.
            int sportModelSpeed_min = unsignedByteScaled(value_int8[15 + i * 25], 0);
            int sportModelSpeed_sec = unsignedByteScaled(value_int8[16 + i * 25], 0);

            // Calories and distance are sent least significant byte first, so reversing them into
            // bytes1 and bytes2 gives the big-endian order readInt expects before the bits are
            // read as floats.
            byte[] bytes1 = new byte[4];
            for (int j = 0; j < 4; j++) {
                bytes1[3 - j] = value_int8[17 + j + i * 25];
            }
            byte[] bytes2 = new byte[4];
            for (int j = 0; j < 4; j++) {
                bytes2[3 - j] = value_int8[21 + j + i * 25];
            }
            float calories = readFloat(bytes1, 0);
            float distance = readFloat(bytes2, 0);

            map2.put("date", date);
            map2.put("sportModel", sportModel);
            map2.put("heartRate", heartRate);
            map2.put("ExerciseTime", String.valueOf(ExerciseTime));
            map2.put("step", String.valueOf(step));
            map2.put("sportModelSpeed", String.format("%02d", sportModelSpeed_min) + "'" + String.format("%02d", sportModelSpeed_sec) + "\"");
            map2.put("distance", distanceFormat.format(distance));
            map2.put("calories", caloriesFormat.format(calories));
            dicData.add(map2);
        }
        return map;
    }

    /**
     * Step goal is a four-byte little-endian value at bytes 1 to 4, so 10 27 00 00 yields 10000.
     */
    public static Map<String, Object> parseStepGoal(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "7");
        map.put("dataEnd", true);

        Map<String, Object> dicData = new HashMap<>();
        map.put("dicData", dicData);

        int stepGoal = 0;
        for (int j = 0; j < 4; j++) {
            stepGoal += unsignedByteScaled(value_int8[1 + j], j);
        }
        dicData.put("stepGoal", String.valueOf(stepGoal));

        return map;
    }

    public static Map<String, Object> parseDynamicHeartRate(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "27");
        map.put("dataEnd", false);

        List<Map> dicData = new ArrayList<>();
        map.put("dicData", dicData);

        // Records are 24 bytes: a BCD timestamp at offsets 3 to 8 and fifteen heart-rate bytes at
        // 9 to 23.
        int DynamicHeartRate = value_int8.length / 24;

        if (DynamicHeartRate == 0) {
            map.put("dataEnd", true);
            return map;
        }

        // Only the last byte of the whole buffer decides the end flag, so every iteration reaches
        // the same result; a buffer ending in 0xFF is reported as the final packet.
        for (int i = 0; i < DynamicHeartRate; i++) {
            //判断数据是否读完
            if (value_int8[value_int8.length - 1] == (byte) 0xff) {
                map.put("dataEnd", true);
            }

            Map<String, Object> map2 = new HashMap<>();

            String date = "20" + byteToHex(value_int8[3 + i * 24]) + "-" + byteToHex(value_int8[4 + i * 24]) + "-" + byteToHex(value_int8[5 + i * 24]) + " " + byteToHex(value_int8[6 + i * 24]) + ":" + byteToHex(value_int8[7 + i * 24]) + ":" + byteToHex(value_int8[8 + i * 24]);

            StringBuffer arrayDynamicHR = new StringBuffer();
            // The fifteen readings are joined by single spaces with no trailing space.
            for (int j = 0; j < 15; j++) {
                arrayDynamicHR.append(String.valueOf(unsignedByteScaled(value_int8[9 + j + i * 24], 0))).append(j == 14 ? "" : " ");
            }

            map2.put("date", date);
            map2.put("arrayDynamicHR", arrayDynamicHR.toString());

            dicData.add(map2);
        }
        return map;
    }

    public static Map<String, Object> parseLocationRecords(byte[] value_int8){
        //定位记录
        List<Map> dicData = new ArrayList<Map>();
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "41");
        map.put("dataEnd", false);
        // Records are 59 bytes. With fewer bytes the map is returned with dataEnd false and no
        // dicData entry at all, unlike the other history parsers, which add an empty list and mark
        // the end.
        int LocationArray = value_int8.length / 59;
        if (LocationArray == 0) {
            return map;
        }
        int packetPadding = LocationArray * 50;
        // The final packet is recognised by its last two bytes being 0x5A followed by 0xFF.
        if (value_int8[value_int8.length - 1] == (byte) 0xff && value_int8[value_int8.length - 2] == (byte) 0x5A) {
            map.put("dataEnd", true);
        }
        for (int i = 0; i < LocationArray; i++) {
            Map<String, Object> map2 = new HashMap<>();
            int packetNo = unsignedByteScaled(value_int8[i * 59 + 1], 0);
            int packetCount = unsignedByteScaled(value_int8[i * 59 + 2], 1);
            packetCount %= packetPadding;
            // Timestamp bytes are widened to int and narrowed back to byte for nibblesToString,
            // which leaves their bit patterns unchanged.
            int yy = value_int8[i * 59 + 3];
            int MM = value_int8[i * 59 + 4];
            int dd = value_int8[i * 59 + 5];
            int hh = value_int8[i * 59 + 6];
            int mm = value_int8[i * 59 + 7];
            int ss = value_int8[i * 59 + 8];
            String date = ("20" + nibblesToString((byte) yy) + "-" + nibblesToString((byte) MM) + "-" + nibblesToString((byte) dd) + " " + nibblesToString((byte) hh) + ":" + nibblesToString((byte) mm) + ":" + nibblesToString((byte) ss));//yyMMddhhmmss
            byte[] bytes1 = new byte[4];
            byte[] bytes2 = new byte[4];
            StringBuffer locationLATITUDE = new StringBuffer();
            StringBuffer locationLONGITUDE = new StringBuffer();
            // Each record carries six latitude/longitude pairs in 8-byte slots from offset 9, with
            // latitude at 9+8m and longitude at 13+8m. Each is a little-endian float reversed into
            // big-endian order, and the six values of each coordinate are joined by commas.
            for (int m = 0; m < 6; m++) {
                for (int j = 0; j < 4; j++) {
                    bytes1[3 - j] = value_int8[9 + j + i * 59 + m * 8];
                    bytes2[3 - j] = value_int8[13 + j + i * 59 + m * 8];
                }
                String lat = String.valueOf(readFloat(bytes1, 0));
                String lng = String.valueOf(readFloat(bytes2, 0));
                locationLATITUDE.append(lat).append(m == 5 ? "" : ",");
                locationLONGITUDE.append(lng).append(m == 5 ? "" : ",");
            }
            // nibblesToString prints each nibble in decimal, so a nibble above 9 makes the text
            // longer than 19 characters (0x1A gives "110"); such a timestamp is replaced by a
            // fixed default.
            if (date.length() != 19) {
                date = "2019.01.01 00:00:00";
            }
            map2.put("date", date);
            map2.put("locationLatitude", locationLATITUDE.toString());
            map2.put("locationLongitude", locationLONGITUDE.toString());
            dicData.add(map2);
        }
        // The list is stored as its toString() text, so consumers receive one string such as
        // [{date=..., ...}] rather than a List.
        map.put("dicData", dicData.toString());
        return map;
    }

    public static Map<String, Object> parseHealthMetrics(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "42");
        map.put("dataEnd", false);
        List<Map> dicData = new ArrayList<Map>();
        map.put("dicData", dicData);
        // Records are 15 bytes: a BCD timestamp at 3 to 8, then one unsigned byte each for HRV,
        // vascular aging, heart rate, stress, high and low blood pressure at 9 to 14.
        int BloodPressureArray = value_int8.length / 15;
        if (BloodPressureArray == 0) {
            map.put("dataEnd", true);
            return map;
        }
        // The end flag depends only on the buffer's last byte and is tested once, before the loop.
        if (value_int8[value_int8.length - 1] == (byte) 0xff) {
            map.put("dataEnd", true);
        }
        for (int i = 0; i < BloodPressureArray; i++) {
            Map<String, Object> map2 = new HashMap<>();
            String date = ("20" + byteToHex(value_int8[3 + i * 15]) + "-" + byteToHex(value_int8[4 + i * 15]) + "-" +
                    byteToHex(value_int8[5 + i * 15]) + " " + byteToHex(value_int8[6 + i * 15]) + ":" + byteToHex(value_int8[7 + i * 15]) + ":" + byteToHex(value_int8[8 + i * 15]));
            String hrv = String.valueOf(unsignedByteScaled(value_int8[9 + i * 15], 0));
            String vascular_aging = String.valueOf(unsignedByteScaled(value_int8[10 + i * 15], 0));
            String Heart_rate = String.valueOf(unsignedByteScaled(value_int8[11 + i * 15], 0));
            String stress = String.valueOf(unsignedByteScaled(value_int8[12 + i * 15], 0));
            String Blood_pressure_height = String.valueOf(unsignedByteScaled(value_int8[13 + i * 15], 0));
            String Blood_pressure_Low = String.valueOf(unsignedByteScaled(value_int8[14 + i * 15], 0));
            map2.put("date", date);
            map2.put("hrv", hrv);
            map2.put("vascularAging", vascular_aging);
            map2.put("stress", stress);
            map2.put("highBP", Blood_pressure_height);
            map2.put("lowBP", Blood_pressure_Low);
            map2.put("heartRate", Heart_rate);
            dicData.add(map2);
        }
        return map;
    }

    /**
     * 指定最多小数位数
     *
     * @param decimalPlaces 小数位长度
     */
    public static NumberFormat createNumberFormat(int decimalPlaces) {
        // Uses the default locale, so the decimal separator may be a comma. The minimum fraction
        // digits stay at zero, so 5.0 prints as "5", and 3.14159 with two places prints as "3.14".
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(decimalPlaces);
        numberFormat.setGroupingUsed(false);
        return numberFormat;
    }

    public static Map<String, Object> parseOnceHeartRate(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "28");
        map.put("dataEnd", false);
        List<Map> dicData = new ArrayList<>();
        map.put("dicData", dicData);

        // Records are 10 bytes: a BCD timestamp at 3 to 8 and one heart-rate byte at offset 9.
        int arrayOnceHeart = value_int8.length / 10;
        if (arrayOnceHeart == 0) {
            map.put("dataEnd", true);
            return map;
        }

        for (int i = 0; i < arrayOnceHeart; i++) {
            if (value_int8[value_int8.length - 1] == (byte) 0xff) {
                map.put("dataEnd", true);
            }
            Map<String, Object> map2 = new HashMap<>();

            String date = ("20" + byteToHex(value_int8[3 + i * 10]) + "-" + byteToHex(value_int8[4 + i * 10]) + "-" + byteToHex(value_int8[5 + i * 10]) + " " + byteToHex(value_int8[6 + i * 10]) + ":" + byteToHex(value_int8[7 + i * 10]) + ":" + byteToHex(value_int8[8 + i * 10]));

            String OnceHeartValue = String.valueOf(unsignedByteScaled(value_int8[9 + i * 10], 0));

            map2.put("date", date);
            map2.put("onceHeartValue", OnceHeartValue);

            dicData.add(map2);
        }
        return map;
    }

    public static Map<String, Object> parsePpgData(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "64");
        map.put("dataEnd", true);

        List<Map> dicData = new ArrayList<>();
        map.put("dicData", dicData);

        //重新定义一个去掉指令和包序号的数组
        byte[] valueData = new byte[value_int8.length - 3];
        // A buffer shorter than three bytes makes the size negative, so the allocation above
        // throws NegativeArraySizeException before any sample is read.
        System.arraycopy(value_int8, 3, valueData, 0, valueData.length);

        // Each sample is an unsigned 16-bit little-endian pair, so 34 12 yields 4660; an odd
        // trailing byte is ignored. dataEnd is set true up front, so every PPG packet counts as
        // complete.
        for (int i = 0; i < valueData.length / 2; i++) {
            Map<String, Object> map2 = new HashMap<>();

            int arrayPpgRawData = (unsignedByteScaled(valueData[0 + i * 2], 0) + unsignedByteScaled(valueData[1 + i * 2], 1));

            // Each sample map repeats packet byte 1 as a boxed Byte under dataType, apart from the
            // outer string code.
            map2.put("dataType", value_int8[1]);
            map2.put("arrayPpgRawData", arrayPpgRawData);

            dicData.add(map2);
        }
        return map;
    }

    public static Map<String, Object> parseSleepQuality(byte[] value_int8){
        int valueLength = value_int8.length;
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "26");
        map.put("dataEnd", false);
        List<Map> dicData = new ArrayList<>();
        map.put("dicData", dicData);

        //判断睡眠质量数据是否结束
        if (value_int8[value_int8.length - 1] == (byte) 0xff) {
            map.put("dataEnd", true);
        }

        // A packet of exactly 130 bytes holds one record: a nibble-decoded timestamp at 3 to 8, a
        // value count at 9 and values from offset 10, tagged with unit length "1".
        if (130 == valueLength) {
            Map<String, Object> map2 = new HashMap<>();
            String date = "20" + nibblesToString(value_int8[3]) + "-" + nibblesToString(value_int8[4]) + "-" + nibblesToString(value_int8[5]) + " " + nibblesToString(value_int8[6]) + ":" + nibblesToString(value_int8[7]) + ":" + nibblesToString(value_int8[8]);

            int sleepArrayLength = unsignedByteScaled(value_int8[9], 0);

            StringBuilder arraySleepQuality = new StringBuilder();
            // The loop stops at the declared count or at the buffer end, whichever comes first,
            // and the separator test uses the same minimum, so no trailing space is written. A
            // count of 200 emits the 120 bytes at offsets 10 to 129.
            for (int i = 0; i < sleepArrayLength && 10 + i < valueLength; i++) {
                arraySleepQuality.append(unsignedByteScaled(value_int8[10 + i], 0)).append(i == Math.min(sleepArrayLength, valueLength - 10) - 1 ? "" : " ");
            }

            map2.put("date", date);
            map2.put("arraySleepQuality", arraySleepQuality.toString());
            map2.put("sleepUnitLength", "1");
            dicData.add(map2);
        } else {
            // Any other length is split into 34-byte records tagged with unit length "5"; under 34
            // bytes an empty list is returned as the final packet.
            int sleepMorePackage = valueLength / 34;
            if (sleepMorePackage == 0) {
                map.put("dicData", dicData);
                map.put("dataEnd", true);
                return map;
            }
            for (int i = 0; i < sleepMorePackage; i++) {
                Map<String, Object> map2 = new HashMap<>();
                String date = "20" + nibblesToString(value_int8[3 + i * 34]) + "-" + nibblesToString(value_int8[4 + i * 34]) + "-" + nibblesToString(value_int8[5 + i * 34]) + " " + nibblesToString(value_int8[6 + i * 34]) + ":" + nibblesToString(value_int8[7 + i * 34]) + ":" + nibblesToString(value_int8[8 + i * 34]);

                int sleepArrayLength = unsignedByteScaled(value_int8[9 + i * 34], 0);

                StringBuilder arraySleepQuality = new StringBuilder();
                // Values are read up to the declared count, and reading past the buffer end
                // throws; the exception is caught to stop that record with what was gathered. The
                // separator test measures the bytes left to the end of the whole buffer, not to
                // the end of the record.
                for (int j = 0; j < sleepArrayLength; j++) {
                    try {
                        arraySleepQuality.append(unsignedByteScaled(value_int8[10 + j + i * 34], 0)).append(j == Math.min(sleepArrayLength, valueLength - 10 - i * 34) - 1 ? "" : " ");
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.fillInStackTrace();
                        break;
                    }
                }

                map2.put("date", date);
                map2.put("arraySleepQuality", arraySleepQuality.toString());
                map2.put("sleepUnitLength", "5");
                dicData.add(map2);
            }
        }
        return map;
    }

    //根据数据长度判断每条记录的长度（26或27）
    public static int detectRecordLength(byte[] value_int8){
        // Tries the lengths in order: divisible by 26, by 27, then the same after removing two
        // trailing bytes, with 27 as the fallback and for a 2-byte buffer. 52 gives 26, 54 gives
        // 27 and 80 gives 26 via 78. 702, divisible by both, gives 26 because 26 is tried first,
        // and an empty buffer also gives 26.
        int valueLength = value_int8.length;
        if (valueLength != 2) {
            if (valueLength % 26 == 0)
                return 26;
            else if (valueLength % 27 == 0)
                return 27;
            else if ((valueLength - 2) % 26 == 0)
                return 26;
            else if ((valueLength - 2) % 27 == 0)
                return 27;
        }
        return 27;
    }

    public static Map<String, Object> parseTemperatureRecords(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        List<Map> dicData = new ArrayList<>();

        map.put("dataType", "59");
        map.put("dataEnd", false);
        map.put("dicData", dicData);

        int valueLength = value_int8.length;
        // Records are 11 bytes: a nibble-decoded timestamp at 3 to 8 and an unsigned 16-bit
        // little-endian temperature in tenths at 9 and 10.
        int temperatureLength = valueLength / 11;

        if (temperatureLength == 0) {
            map.put("dataEnd", true);
            return map;
        }

        NumberFormat numberFormat = createNumberFormat(1);
        for (int i = 0; i < temperatureLength; i++) {
            //判断数据是否结束
            if (value_int8[valueLength - 1] == (byte) 0xff) {
                map.put("dataEnd", true);
            }
            Map<String, Object> map2 = new HashMap<>();

            String date = ("20" + nibblesToString(value_int8[3 + i * 11]) + "-" + nibblesToString(value_int8[4 + i *
                    11]) + "-" + nibblesToString(value_int8[5 + i * 11]) + " " + nibblesToString(value_int8[6 + i * 11]) +
                    ":" + nibblesToString(value_int8[7 + i * 11]) + ":" + nibblesToString(value_int8[8 + i * 11]));

            int temperature2 = unsignedByteScaled(value_int8[9 + i * 11], 0);
            int temperature3 = unsignedByteScaled(value_int8[10 + i * 11], 1);

            // Raw 0x016D = 365 becomes 365 * 0.1f = 36.5 and prints as "36.5" with at most one
            // decimal.
            int temperature = temperature2 + temperature3;

            map2.put("date", date);
            map2.put("temperature", numberFormat.format(temperature * 0.1f));

            // Each record is logged at error level under a fixed tag before it is added.
            Log.e("jdjdj", "" + map2.toString());
            dicData.add(map2);
        }
        return map;
    }

    public static Map<String, Object> parseAxillaryTemperatureRecords(byte[] value_int8){
        //腋温
        Map<String, Object> map = new HashMap<>();
        List<Map> dicData = new ArrayList<>();

        map.put("dataType", "62");
        map.put("dataEnd", false);
        map.put("dicData", dicData);

        int valueLength = value_int8.length;
        // Same 11-byte layout and tenths scaling as parseTemperatureRecords; only the type code
        // and the result key differ.
        int Object = valueLength / 11;

        if (Object == 0) {
            map.put("dataEnd", true);
            return map;
        }

        NumberFormat numberFormat = createNumberFormat(1);
        for (int i = 0; i < Object; i++) {
            //判断数据是否结束
            if (value_int8[valueLength - 1] == (byte) 0xff) {
                map.put("dataEnd", true);
            }
            Map<String, Object> map2 = new HashMap<>();

            String date = ("20" + nibblesToString(value_int8[3 + i * 11]) + "-" + nibblesToString(value_int8[4 + i * 11]) + "-" + nibblesToString(value_int8[5 + i * 11]) + " " + nibblesToString(value_int8[6 + i * 11]) + ":" + nibblesToString(value_int8[7 + i * 11]) +
                    ":" + nibblesToString(value_int8[8 + i * 11]));

            int temperature2 = unsignedByteScaled(value_int8[9 + i * 11], 0);
            int temperature3 = unsignedByteScaled(value_int8[10 + i * 11], 1);

            int axillaryTemperature = temperature2 + temperature3;

            map2.put("date", date);
            map2.put("axillaryTemperature", numberFormat.format(axillaryTemperature * 0.1f));

            dicData.add(map2);
        }
        return map;
    }


    /**
     * Builds a BCD byte by reading the decimal digits as hex: 23 becomes "23", parsed in base 16
     * to 0x23. From 100 up only the low eight bits survive the cast, so 150 reads as 0x150 and
     * becomes 0x50; -5 parses to -5 and becomes 0xFB.
     */
    public static byte encodeBcdByte(int value) {
        String s = String.valueOf(value);
        byte b = (byte) Integer.parseInt(s, 16);
        return b;
    }

    public static Map<String, Object> parseDailySummary(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "24");
        map.put("dataEnd", false);

        List<Map> dicData = new ArrayList<>();
        map.put("dicData", dicData);

        //判断每条记录长度 26或27
        int recordLength = detectRecordLength(value_int8);

        //获取有几条数据
        int SportArray = value_int8.length / recordLength;
        // The record length comes from detectRecordLength and leftover bytes are not counted, so a
        // 54-byte buffer gives two 27-byte records.
        if (SportArray == 0) {
            map.put("dataEnd", true);
            return map;
        }
        // Calories and distance always show at least two decimals and, by the number-instance
        // default, at most three, so raw 1234 prints as "12.34" and raw 5 as "0.05".
        NumberFormat nFormat = NumberFormat.getNumberInstance();
        nFormat.setMinimumFractionDigits(2);
        nFormat.setGroupingUsed(false);

        for (int i = 0; i < SportArray; i++) {
            //判断数据是否读完
            if (recordLength * (i + 1) + 1 < value_int8.length) {
                // Unlike parseSportRecords, this checks the marker after every record, so any
                // record followed by a slot whose second byte is 0xFF sets dataEnd.
                if (value_int8[recordLength * (i + 1) + 1] == (byte) 0xff) {
                    map.put("dataEnd", true);
                }
            }

            Map<String, Object> map2 = new HashMap<>();

            // This layout has its BCD date at offsets 2 to 4 and no time of day. Steps, exercise
            // minutes, distance and calories follow as four-byte little-endian values at 5, 9, 13
            // and 17.
            String date = "20" + byteToHex(value_int8[2 + i * recordLength]) + "-" + byteToHex(value_int8[3 + i * recordLength]) + "-" + byteToHex(value_int8[4 + i * recordLength]);

            int step = 0;
            for (int j = 0; j < 4; j++) {
                step += unsignedByteScaled(value_int8[5 + j + i * recordLength], j);
            }

            int exercise_time = 0;
            for (int j = 0; j < 4; j++) {
                exercise_time = exercise_time + unsignedByteScaled(value_int8[9 + j + i * recordLength], j);
            }

            float distance = 0;
            for (int j = 0; j < 4; j++) {
                distance = distance + ((float) unsignedByteScaled(value_int8[13 + j + i * recordLength], j));
            }

            float calories = 0;
            for (int j = 0; j < 4; j++) {
                calories = calories + ((float) unsignedByteScaled(value_int8[17 + j + i * recordLength], j));
            }

            int goal = 0;
            // A 26-byte record holds a one-byte goal at 21. A 27-byte record widens it to two
            // little-endian bytes at 21 and 22, so 2C 01 gives 300.
            if (recordLength == 26) {
                goal = unsignedByteScaled(value_int8[21 + i * recordLength], 0);
            } else {
                goal = unsignedByteScaled(value_int8[21 + i * recordLength], 0) + unsignedByteScaled(value_int8[22 + i * recordLength], 1);
            }

            int ExerciseTime = 0;
            for (int j = 0; j < 4; j++) {
                // The last four bytes of each record form ExerciseTime: offsets 22 to 25 in
                // 26-byte records and 23 to 26 in 27-byte ones.
                ExerciseTime = ExerciseTime + unsignedByteScaled(value_int8[recordLength - 4 + j + i * recordLength], j);
            }

            map2.put("date", date);
            map2.put("step", String.valueOf(step));
            map2.put("exerciseMinutes", String.valueOf(exercise_time));
            // Distance and calories arrive in hundredths, so a raw 1234 becomes 12.34 before
            // formatting.
            map2.put("calories", nFormat.format(calories / 100.0f));
            map2.put("distance", nFormat.format(distance / 100.0f));
            map2.put("goal", String.valueOf(goal));
            map2.put("ExerciseTime", String.valueOf(ExerciseTime));

            dicData.add(map2);
        }
        return map;
    }

    public static Map<String, Object> parseUserProfile(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "2");
        map.put("dataEnd", true);
        Map<String, Object> dicData = new HashMap<>();
        map.put("dicData", dicData);
        // Bytes 1 to 5 hold gender, age, height, weight and stride as unsigned values in slots 0
        // to 4; slot 5 is left for the device id.
        String[] array = new String[6];
        for (int i = 0; i < 5; i++) {
            array[i] = String.valueOf(unsignedByteScaled(value_int8[1 + i], 0));
        }
        String deviceId = "";
        // Bytes 6 to 11 form the device id. Zero bytes are skipped rather than ending the text,
        // and every other byte becomes the char with the same code, from 0 to 255.
        for (int i = 6; i < 12; i++) {
            if (value_int8[i] != (byte) 0x00) {
                deviceId = deviceId + (char) unsignedByteScaled(value_int8[i], 0);
            }
        }
        array[5] = deviceId;
        dicData.put("MyGender", array[0]);
        dicData.put("MyAge", array[1]);
        dicData.put("MyHeight", array[2]);
        dicData.put("MyWeight", array[3]);
        dicData.put("MyStride", array[4]);
        dicData.put("deviceId", array[5]);
        return map;
    }

    /**
     * Type 6 result with an empty dicData map and dataEnd true; no packet is read.
     */
    public static Map<String, Object> buildAckResponse6() {
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "6");
        map.put("dataEnd", true);
        map.put("dicData", new HashMap<>());
        return map;
    }

    /**
     * Empty result for any type code, with an empty dicData map and dataEnd true.
     */
    public static Map<String, Object> buildEmptyResponse(String dataType) {
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", dataType);
        map.put("dataEnd", true);
        map.put("dicData", new HashMap<>());
        return map;
    }

    /**
     * Reads only the unsigned byte at offset 1.
     */
    public static Map<String, Object> parsePhoneDataLength(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "1");
        map.put("dataEnd", true);
        Map<String, Object> dicData = new HashMap<>();
        map.put("dicData", dicData);
        dicData.put("KPhoneDataLength", String.valueOf(unsignedByteScaled(value_int8[1], 0)));
        return map;
    }

    /**
     * Only the buffer's last byte is read, whatever the packet length, so an empty buffer throws.
     */
    public static Map<String, Object> parseClockLast(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "19");
        map.put("dataEnd", true);
        Map<String, Object> dicData = new HashMap<>();
        map.put("dicData", dicData);
        dicData.put("KClockLast", String.valueOf(unsignedByteScaled(value_int8[value_int8.length - 1], 0)));
        return map;
    }

    /**
     * Renders a BCD byte as its hex digits, padding a single digit with a zero: 0x07 gives "07"
     * and 0x24 gives "24". The digits are lowercase, and because the byte is sign-extended, values
     * from 0x80 up give eight characters, e.g. 0x9A gives "ffffff9a".
     */
    public static String byteToHex(byte b) {
        String hex = Integer.toHexString(new Byte(b).intValue());
        if (hex.length() == 1) {
            hex = '0' + hex;
        }
        return hex;
    }

    /**
     * Type 71 result whose dicData is an empty list instead of a map.
     */
    public static Map<String, Object> buildEmptyListResponse71() {
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "71");
        map.put("dataEnd", true);
        map.put("dicData", new ArrayList<>());
        return map;
    }

    public static Map<String, Object> parseTemperatureCorrection(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "43");// 添加数据类型
        map.put("dataEnd", true);
        Map<String, Object> dicData = new HashMap<>();
        map.put("dicData", dicData);
        // Bytes 2 and 3 form a signed little-endian 16-bit correction. They are passed to
        // readShort high byte first, so F6 FF yields -10.
        dicData.put("TemperatureCorrectionValue", String.valueOf(readShort(new byte[]{
                value_int8[3], value_int8[2]})));
        return map;
    }

    /**
     * Type 13 result with dataEnd true and no dicData key, so a get of "dicData" returns null.
     */
    public static Map<String, Object> buildAckResponse13() {
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "13");
        map.put("dataEnd", true);
        return map;
    }

    /**
     * Same shape as buildAckResponse13 for type 20, with no dicData entry.
     */
    public static Map<String, Object> buildAckResponse20() {
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "20");
        map.put("dataEnd", true);
        return map;
    }

    public static Map<String, Object> parseBloodPressureLimits(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        List<Map> dicData = new ArrayList<>();
        map.put("dicData", dicData);
        map.put("dataEnd", true);
        map.put("dataType", "76");

        Map<String, Object> dicData1 = new HashMap<>();
        // Bytes 1 to 4 give the minimum and maximum high pressure, then the minimum and maximum
        // low pressure, each unsigned; the one map is wrapped in a list.
        String Min_Blood_pressure_height = String.valueOf(unsignedByteScaled(value_int8[1], 0));
        String Max_Blood_pressure_height = String.valueOf(unsignedByteScaled(value_int8[2], 0));
        String Min_Blood_Pressure_Low = String.valueOf(unsignedByteScaled(value_int8[3], 0));
        String Max_Blood_Pressure_Low = String.valueOf(unsignedByteScaled(value_int8[4], 0));

        dicData1.put("Min_Blood_pressureheight", Min_Blood_pressure_height);
        dicData1.put("Max_Blood_pressureheight", Max_Blood_pressure_height);
        dicData1.put("Min_BloodBlood_pressureLow", Min_Blood_Pressure_Low);
        dicData1.put("Max_BloodBlood_pressureLow", Max_Blood_Pressure_Low);
        dicData.add(dicData1);

        return map;
    }

    /**
     * Type 12 result with dataEnd true and no dicData entry.
     */
    public static Map<String, Object> buildAckResponse12() {
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "12");
        map.put("dataEnd", true);
        return map;
    }

    /**
     * Prints the high nibble and then the low nibble, each as a decimal number, so 0x23 gives "23"
     * but 0x1A gives "110". Masking with 0xf0 before the unsigned shift keeps the high nibble in 0
     * to 15 even for negative bytes.
     */
    public static String nibblesToString(byte b1) {
        return "" + new StringBuffer().append((byte) ((b1 & 0xf0) >>> 4)).append((byte) (b1 & 0x0f));
    }

    /**
     * Each byte becomes two uppercase hex digits and a space, including after the last, so {0x0A,
     * 0xFF} gives "0A FF ". Null or empty input yields "no data".
     */
    public static String toHexDump(byte[] value_int8) {
        if (value_int8 == null || value_int8.length <= 0) {
            return "no data";
        }
        StringBuilder stringBuilder = new StringBuilder(value_int8.length);
        for (byte byteChar : value_int8)
            stringBuilder.append(String.format("%02X ", byteChar));
        return stringBuilder.toString();
    }

    public static Map<String, Object> parseAccelerometer(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "63");
        map.put("dataEnd", true);
        List<Map> dicData = new ArrayList<>();
        map.put("dicData", dicData);
        // After the leading byte, samples are 6 bytes each, with x, y and z as unsigned 16-bit
        // little-endian values from 0 to 65535. A partial trailing sample is dropped, and an empty
        // buffer gives (0 - 1) / 6 = 0 samples because integer division truncates toward zero.
        int valueLength = (value_int8.length - 1) / 6;

        for (int i = 0; i < valueLength; i++) {
            Map<String, Object> map2 = new HashMap<>();

            int x = unsignedByteScaled(value_int8[1 + i * 6], 0) + unsignedByteScaled(value_int8[2 + i * 6], 1);
            int y = unsignedByteScaled(value_int8[3 + i * 6], 0) + unsignedByteScaled(value_int8[4 + i * 6], 1);
            int z = unsignedByteScaled(value_int8[5 + i * 6], 0) + unsignedByteScaled(value_int8[6 + i * 6], 1);

            // Axis values are stored as boxed Integers rather than strings.
            map2.put("arrayX", x);
            map2.put("arrayY", y);
            map2.put("arrayZ", z);

            dicData.add(map2);
        }
        return map;
    }

    public static Map<String, Object> parseSportRemindSettings(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "21");
        map.put("dataEnd", true);
        Map<String, Object> dicData = new HashMap<>();
        map.put("dicData", dicData);

        String[] sportArray = new String[7];

        // Start and end hour and minute at bytes 1 to 4 are BCD and kept as their hex digits. Byte
        // 5 is a weekday bit mask, and bytes 6 and 7 give the interval and the minimum steps as
        // unsigned values.
        String Hour = byteToHex(value_int8[1]);
        String minter = byteToHex(value_int8[2]);

        String sportEndHour = byteToHex(value_int8[3]);
        String sportEndMinter = byteToHex(value_int8[4]);

        String weekValue = formatWeekDays(value_int8[5]);

        int intervalTime = unsignedByteScaled(value_int8[6], 0);
        int leastSteps = unsignedByteScaled(value_int8[7], 0);

        sportArray[0] = Hour;
        sportArray[1] = minter;
        sportArray[2] = sportEndHour;
        sportArray[3] = sportEndMinter;
        sportArray[4] = weekValue;
        sportArray[5] = String.valueOf(intervalTime);
        sportArray[6] = String.valueOf(leastSteps);

        dicData.put("sportStartHour", sportArray[0]);
        dicData.put("sportStartMinter", sportArray[1]);
        dicData.put("sportEndHour", sportArray[2]);
        dicData.put("sportEndMinter", sportArray[3]);
        dicData.put("weekValue", sportArray[4]);
        dicData.put("intervalTime", sportArray[5]);
        dicData.put("leastSteps", sportArray[6]);

        return map;
    }

    public static Map<String, Object> parseDailyActivity(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "23");
        map.put("dataEnd", true);
        Map<String, Object> dicData = new HashMap<>();
        map.put("dicData", dicData);
        String[] sportArray = new String[6];

        int step = 0;
        float distance = 0;
        float calories = 0;
        int exercise_time = 0;
        int exerciseMinutes = 0;

        // Five four-byte little-endian totals follow the leading byte: steps at 1, distance at 5,
        // calories at 9 and two time values at 13 and 17. Heart rate is byte 21, and temperature
        // in tenths is the little-endian pair at 22 and 23.
        for (int j = 1; j < 5; j++) {
            step += unsignedByteScaled(value_int8[j], j - 1);
        }

        for (int j = 5; j < 9; j++) {
            distance += (float) unsignedByteScaled(value_int8[j], j - 5);
        }

        for (int j = 9; j < 13; j++) {
            calories += (float) unsignedByteScaled(value_int8[j], j - 9);
        }

        for (int j = 13; j < 17; j++) {
            exercise_time += unsignedByteScaled(value_int8[j], j - 13);
        }

        for (int j = 17; j < 21; j++) {
            exerciseMinutes += unsignedByteScaled(value_int8[j], j - 17);
        }

        int heartRate = unsignedByteScaled(value_int8[21], 0);

        int temperature2 = unsignedByteScaled(value_int8[22], 0);
        int temperature3 = unsignedByteScaled(value_int8[23], 1);

        int temperature = temperature2 + temperature3;

        NumberFormat numberFormat = createNumberFormat(1);

        // Distance comes in hundredths, so raw 1235 becomes 12.35. The BigDecimal built from the
        // float's decimal text rounds half down to one place, giving 12.3, while 1236 gives 12.4.
        BigDecimal b = new BigDecimal(String.valueOf(distance / 100.0f));
        float distanceValue = b.setScale(1, RoundingMode.HALF_DOWN).floatValue();

        sportArray[0] = String.valueOf(step);
        sportArray[1] = distanceValue + "";
        // Raising the minimum to two also raises the maximum from one to two, so calories print
        // with exactly two decimals; raw 1234 gives "12.34".
        numberFormat.setMinimumFractionDigits(2);
        sportArray[2] = numberFormat.format(calories / 100.0f);

        // The value from bytes 13 to 16 is divided by 60 with integer division and stored as
        // exerciseMinutes, so 150 gives "2". Bytes 17 to 20 go unchanged into ExerciseTime.
        sportArray[3] = String.valueOf(exercise_time / 60);
        sportArray[4] = String.valueOf(heartRate);
        sportArray[5] = String.valueOf(exerciseMinutes);

        dicData.put("step", sportArray[0]);
        dicData.put("distance", sportArray[1]);
        dicData.put("calories", sportArray[2]);
        dicData.put("exerciseMinutes", sportArray[3]);
        dicData.put("heartRate", sportArray[4]);
        dicData.put("ExerciseTime", sportArray[5]);
        // Lowering the minimum to one keeps the maximum at two, so temperature raw 365 prints as
        // "36.5" and raw 360 as "36.0".
        numberFormat.setMinimumFractionDigits(1);
        dicData.put("TempData", numberFormat.format(temperature * 0.1f));

        return map;
    }

    public static Map<String, Object> parseSportStatus(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "30");
        map.put("dataEnd", true);
        Map<String, Object> dicData = new HashMap<>();
        map.put("dicData", dicData);

        // Heart rate is byte 1 and steps are a four-byte little-endian value at 2 to 5. Calories
        // are a little-endian float at 6 to 9, reversed for readFloat and printed by
        // String.valueOf, e.g. "12.5".
        int heartRate = unsignedByteScaled(value_int8[1], 0);
        int step = 0;
        for (int i = 0; i < 4; i++) {
            step += unsignedByteScaled(value_int8[2 + i], 0 + i);
        }

        float calories = 0;

        byte[] bytes1 = new byte[4];
        for (int j = 0; j < 4; j++) {
            bytes1[3 - j] = value_int8[6 + j];
        }
        calories = readFloat(bytes1, 0);

        dicData.put("heartRate", String.valueOf(heartRate));
        dicData.put("step", String.valueOf(step));
        dicData.put("calories", String.valueOf(calories));

        return map;
    }

    public static Map<String, Object> parseHeartRateSchedule(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "16");
        map.put("dataEnd", true);

        String[] sportArray = new String[7];

        // Work mode is byte 1, the start and end times are BCD at 2 to 5 and byte 6 is the weekday
        // mask. The interval is a little-endian 16-bit value at 7 and 8, so 1E 00 gives 30.
        int workModel = unsignedByteScaled(value_int8[1], 0);

        String Hour = byteToHex(value_int8[2]);
        String minter = byteToHex(value_int8[3]);

        String sportEndHour = byteToHex(value_int8[4]);
        String sportEndMinter = byteToHex(value_int8[5]);

        String weekValue = formatWeekDays(value_int8[6]);

        int temperature2 = unsignedByteScaled(value_int8[7], 0);
        int temperature3 = unsignedByteScaled(value_int8[8], 1);

        int intervalTime = temperature2 + temperature3;

        sportArray[0] = String.valueOf(workModel);
        sportArray[1] = Hour;
        sportArray[2] = minter;
        sportArray[3] = sportEndHour;
        sportArray[4] = sportEndMinter;
        sportArray[5] = weekValue;
        sportArray[6] = String.valueOf(intervalTime);

        Map<String,Object> dicData = new HashMap<>();
        dicData.put("workModel", sportArray[0]);
        dicData.put("heartStartHour", sportArray[1]);
        dicData.put("heartStartMinter", sportArray[2]);
        dicData.put("heartEndHour", sportArray[3]);
        dicData.put("heartEndMinter", sportArray[4]);
        dicData.put("weekValue", sportArray[5]);
        dicData.put("intervalTime", sportArray[6]);
        map.put("dicData", dicData);

        return map;
    }

    public static Map<String, Object> parseBloodPressureRecords(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "72");
        map.put("dataEnd", false);
        List<Map> dicData = new ArrayList<>();
        map.put("dicData", dicData);
        int valueLength = value_int8.length;
        // Records are 12 bytes: a BCD timestamp at 3 to 8, with high and low pressure bytes at 9
        // and 10.
        int sleepArrayLength = valueLength / 12;
        if (sleepArrayLength == 0) {
            map.put("dataEnd", true);
            return map;
        }
        for (int i = 0; i < sleepArrayLength; i++) {
            //判断数据是否读完
            if (value_int8[valueLength - 1] == (byte) 0xff) {
                map.put("dataEnd", true);
            }
            Map<String, Object> map2 = new HashMap<>();
            String date = "20" + byteToHex(value_int8[3 + i * 12]) + "-" + byteToHex(value_int8[4 + i * 12]) + "-" + byteToHex(value_int8[5 + i * 12]) + " " + byteToHex(value_int8[6 + i * 12]) + ":" + byteToHex(value_int8[7 + i * 12]) + ":" + byteToHex(value_int8[8
                    + i * 12]);
            String Blood_pressure_height = String.valueOf(unsignedByteScaled(value_int8[9 + i * 12], 0));
            String Blood_pressure_Low = String.valueOf(unsignedByteScaled(value_int8[10 + i * 12], 0));

            map2.put("date", date);
            map2.put("Blood_pressureheight", Blood_pressure_height);
            map2.put("Blood_pressureLow", Blood_pressure_Low);
            dicData.add(map2);
        }
        return map;
    }

    public static Map<String, Object> parseBloodOxygenRecords(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "55");
        map.put("dataEnd", false);
        List<Map> dicData = new ArrayList<>();
        map.put("dicData", dicData);
        int valueLength = value_int8.length;
        // Records are 10 bytes, with the blood-oxygen reading in the byte at offset 9.
        int sleepArrayLength = valueLength / 10;
        if (sleepArrayLength == 0) {
            map.put("dataEnd", true);
            return map;
        }


        for (int i = 0; i < sleepArrayLength; i++) {
            //判断数据是否读完
            if (value_int8[valueLength - 1] == (byte) 0xff) {
                map.put("dataEnd", true);
            }
            Map<String, Object> map2 = new HashMap<>();
            String date = "20" + byteToHex(value_int8[3 + i * 10]) + "-" + byteToHex(value_int8[4 + i * 10]) + "-" + byteToHex(value_int8[5 + i * 10]) + " " + byteToHex(value_int8[6 + i * 10]) + ":" + byteToHex(value_int8[7 + i * 10]) + ":" + byteToHex(value_int8[8
                    + i * 10]);
            String Blood_oxygen = String.valueOf(unsignedByteScaled(value_int8[9 + i * 10], 0));

            map2.put("date", date);
            map2.put("Blood_oxygen", Blood_oxygen);
            dicData.add(map2);
        }
        return map;
    }

    /**
     * Emits the seven low bits, least significant first, as 0 or 1 joined by dashes, so 0x05 gives
     * "1-0-1-0-0-0-0". Bit 7 never appears, so the sign-extending shift cannot alter the output.
     */
    public static String formatWeekDays(byte b) {
        byte[] data = new byte[8];
        StringBuilder value = new StringBuilder();
        for (int i = 0; i <= 6; i++) {
            data[i] = (byte) (b & 0x01);
            b = (byte) (b >> 1);
            value.append(String.valueOf(data[i])).append(i == 6 ? "" : "-");
        }
        return value.toString();
    }

    public static Map<String, Object> parseAlarmClocks(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "18");
        map.put("dataEnd", false);
        List<Map> dicData = new ArrayList<>();
        map.put("dicData", dicData);
        int valueLength = value_int8.length;
        // Records are 41 bytes: id, on/off flag and type at 4 to 6, BCD hour and minute at 7 and
        // 8, weekday mask at 9, a text length at 10 and text from offset 11.
        int sleepArrayLength = valueLength / 41;

        if (sleepArrayLength == 0) {
            map.put("dataEnd", true);
            return map;
        }
        for (int i = 0; i < sleepArrayLength; i++) {
            //判断数据是否读完
            if ((41) * (i + 1) + 1 < valueLength) {
                if (value_int8[(41) * (i + 1) + 1] == (byte) 0xff) {
                    map.put("dataEnd", true);
                }
            }
            Map<String, Object> map2 = new HashMap<>();

            String alarmId = String.valueOf(unsignedByteScaled(value_int8[4 + i * 41], 0));

            String openOrClose = String.valueOf(unsignedByteScaled(value_int8[5 + i * 41], 0));
            String clockType = String.valueOf(unsignedByteScaled(value_int8[6 + i * 41], 0));

            String Hour = byteToHex(value_int8[7 + i * 41]);
            String minter = byteToHex(value_int8[8 + i * 41]);

            String weekValue = formatWeekDays(value_int8[9 + i * 41]);

            int alarm_length = unsignedByteScaled(value_int8[10 + i * 41], 0);

            String dic_clock = "";
            // Text bytes are taken up to the declared length or the buffer end, each becoming one
            // char. Characters are appended only when the record's first text byte at offset 11 is
            // nonzero, so a zero there yields empty text.
            for (int j = 0; j < alarm_length && 11 + j + i * 41 < valueLength; j++) {
                if (value_int8[11 + i * 41] != (byte) 0x00) {
                    dic_clock = dic_clock + (char) unsignedByteScaled(value_int8[11 + j + i * 41], 0);
                }
            }

            map2.put("alarmId", alarmId);
            map2.put("clockOpenOrClose", openOrClose);
            map2.put("clockType", clockType);
            map2.put("alarmHour", Hour);
            map2.put("alarmMinter", minter);
            map2.put("weekValue", weekValue);
            map2.put("dicClock", dic_clock);
            map2.put("alarmLength", String.valueOf(alarm_length));

            dicData.add(map2);
        }
        return map;
    }

    public static Map<String, Object> parseDetailedActivity(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "25");
        map.put("dataEnd", false);
        List<Map> dicData = new ArrayList<>();
        map.put("dicData", dicData);
        int valueLength = value_int8.length;
        // Records are 25 bytes: a BCD timestamp at 3 to 8 and two-byte little-endian steps,
        // calories and distance at 9, 11 and 13. Ten per-interval step bytes follow at 15 to 24.
        int Detail_sports = valueLength / 25;

        if (Detail_sports == 0) {
            map.put("dataEnd", true);
            return map;
        }

        // Allows at most two decimals without grouping; calories and distance are in hundredths,
        // so raw 250 prints as "2.5".
        NumberFormat nFormat = NumberFormat.getNumberInstance();
        nFormat.setMaximumFractionDigits(2);
        nFormat.setGroupingUsed(false);

        for (int i = 0; i < Detail_sports; i++) {
            Map<String, Object> map2 = new HashMap<>();

            //判断数据是否读完
            if (value_int8[valueLength - 1] == (byte) 0xff) {
                map.put("dataEnd", true);
            }

            String date = "20" + byteToHex(value_int8[3 + i * 25]) + "-" + byteToHex(value_int8[4 + i * 25]) + "-" + byteToHex(value_int8[5 + i * 25]) + " " + byteToHex(value_int8[6 + i * 25]) + ":" + byteToHex(value_int8[7 + i * 25]) + ":" + byteToHex(value_int8[8 + i * 25]);

            StringBuilder arraySteps = new StringBuilder();
            int detailMinterStep = 0;
            for (int j = 0; j < 2; j++) {
                detailMinterStep += unsignedByteScaled(value_int8[9 + j + i * 25], j);
            }

            float calories = 0;
            for (int m = 0; m < 2; m++) {
                calories = calories + unsignedByteScaled(value_int8[11 + m + i * 25], m);
            }

            float distance = 0;
            for (int m = 0; m < 2; m++) {
                distance = distance + unsignedByteScaled(value_int8[13 + m + i * 25], m);
            }

            for (int n = 0; n < 10; n++) {
                arraySteps.append(unsignedByteScaled(value_int8[15 + n + i * 25], 0)).append(n == 9 ? "" : " ");
            }

            map2.put("date", date);
            map2.put("detailMinterStep", String.valueOf(detailMinterStep));
            map2.put("calories", nFormat.format(calories / 100.0f));
            map2.put("distance", nFormat.format(distance / 100.0f));
            map2.put("arraySteps", arraySteps.toString());

            dicData.add(map2);
        }
        return map;
    }

    public static Map<String, Object> parseMacAddress(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "10");
        map.put("dataEnd", true);
        Map<String, Object> dicData = new HashMap<>();
        map.put("dicData", dicData);
        StringBuilder macAddress = new StringBuilder();
        for (int i = 1; i < 7; i++) {
            // Bytes 1 to 6 print as two uppercase hex digits, each followed by a colon, and the
            // final colon is cut off afterwards, leaving six colon-separated pairs.
            macAddress.append(String.format("%02X", value_int8[i])).append(":");
        }
        String mac = macAddress.toString();
        mac = mac.substring(0, mac.lastIndexOf(":"));
        dicData.put("macAddress", mac);
        return map;
    }

    /**
     * Battery level is the unsigned byte at offset 1.
     */
    public static Map<String, Object> parseBatteryLevel(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "9");
        map.put("dataEnd", true);
        Map<String, Object> dicData = new HashMap<>();
        dicData.put("batteryLevel", String.valueOf(unsignedByteScaled(value_int8[1], 0)));
        map.put("dicData", dicData);
        return map;
    }

    public static Map<String, Object> parseDeviceSettings(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "4");
        map.put("dataEnd", true);
        Map<String, Object> dicData = new HashMap<>();
        map.put("dicData", dicData);
        // Settings are single unsigned bytes at offsets 1 to 5, 9 and 11 to 14, so the buffer
        // needs at least 15 bytes.
        dicData.put("distancUnit", String.valueOf(unsignedByteScaled(value_int8[1], 0)));
        dicData.put("timeUnit", String.valueOf(unsignedByteScaled(value_int8[2], 0)));
        dicData.put("wristOn", String.valueOf(unsignedByteScaled(value_int8[3], 0)));
        dicData.put("temperatureUnit", String.valueOf(unsignedByteScaled(value_int8[4], 0)));
        dicData.put("NightMode", String.valueOf(unsignedByteScaled(value_int8[5], 0)));
        dicData.put("baseHeartRate", String.valueOf(unsignedByteScaled(value_int8[9], 0)));
        dicData.put("dcreenBrightness", String.valueOf(unsignedByteScaled(value_int8[11], 0)));
        dicData.put("dialinterface", String.valueOf(unsignedByteScaled(value_int8[12], 0)));
        dicData.put("SocialDistancedwitch", String.valueOf(unsignedByteScaled(value_int8[13], 0)));
        dicData.put("ChineseOrEnglish", String.valueOf(unsignedByteScaled(value_int8[14], 0)));
        return map;
    }

    public static Map<String, Object> parseDeviceName(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "15");
        map.put("dataEnd", true);

        Map<String, Object> dicData = new HashMap<>();
        map.put("dicData", dicData);

        StringBuilder deviceStringbuffer = new StringBuilder();
        // Bytes 1 to 14 form the name; zero bytes and bytes above 127 are skipped, so only ASCII
        // characters remain.
        for (int i = 1; i < 15; i++) {
            byte deviceByte = value_int8[i];
            int deviceAscii = unsignedByteScaled(deviceByte, 0);
            if (deviceAscii != 0x00 && deviceAscii <= 127) {
                deviceStringbuffer.append((char) deviceAscii);
            }
        }
        dicData.put("deviceName", deviceStringbuffer.toString());

        return map;
    }

    public static Map<String, Object> parseDeviceTime(byte[] value_int8){
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "0");// 0 手环时间
        map.put("dataEnd", true);
        Map<String, Object> dicData = new HashMap<>();
        // Device time is six BCD bytes at 1 to 6; bytes 9 to 11 are joined with dots into the
        // second value.
        String deviceTime = "20" + byteToHex(value_int8[1]) + "-" + byteToHex(value_int8[2]) + "-" + byteToHex(value_int8[3]) + " " + byteToHex(value_int8[4]) + ":" + byteToHex(value_int8[5]) + ":" + byteToHex(value_int8[6]);
        String gpsexpirationTime = byteToHex(value_int8[9]) + "." + byteToHex(value_int8[10]) + "." + byteToHex(value_int8[11]);
        dicData.put("strDeviceTime", deviceTime);
        dicData.put("gpsExpirationTime", gpsexpirationTime);
        map.put("dicData", dicData);
        return map;
    }

    /**
     * Reinterprets the big-endian int from readInt as IEEE 754 float bits, so 3F 80 00 00 gives
     * 1.0f.
     */
    public static float readFloat(byte[] b, int index) {
        return Float.intBitsToFloat(readInt(b, index));
    }

    /**
     * 读取4个byte数组中的int数据（只适合4个，高位在前）
     */
    public static int readInt(byte[] b, int index) {
        // Each shifted byte is masked to its own lane, so sign extension from negative bytes
        // cannot spill into higher bits; 12 34 56 78 gives 0x12345678.
        int l = b[index + 0] << 24 & 0xff000000 | b[index + 1] << 16 & 0xff0000 | b[index + 2] << 8 & 0xff00;
        return b[index + 3] & 0xff | l;
    }

    /**
     * Returns the unsigned byte times 256 to the power p, its weight at position p of a
     * little-endian number, so 0x12 with p = 1 gives 4608. Summing positions 0 to 3 decodes a
     * 32-bit value. A top byte of 0x80 or more gives a product of at least 2^31, and the
     * double-to-int cast then saturates at Integer.MAX_VALUE.
     */
    public static int unsignedByteScaled(byte a, int p) {
        int value = a & 0xff;
        return (int) (value * Math.pow(256, p));
    }

    /**
     * Takes b[0] as the high byte and b[1] as the low byte, keeps 16 bits and casts to short, so
     * the result is signed: {0xFF, 0xF6} gives -10 and {0x01, 0x2C} gives 300.
     */
    public static int readShort(byte[] b) {
        int l;
        l = b[1];
        l &= 0xff;
        l |= ((long) b[0] << 8);
        l &= 0xffff;
        return (short) l;
    }

    /**
     * 从offset开始按低位在前累加byteLenth个无符号字节
     *
     * @param byteLenth 字节数
     * @param offset 起始位置
     * @param value_int8 数据
     * @return 累加结果
     */
    public static int readByteSum(int byteLenth, int offset, byte[] value_int8) {
        // For example, bytes 10 27 at the offset give 0x2710 = 10000; offset plus byteLenth must
        // stay within the array.
        int step = 0;
        for (int i = 0; i < byteLenth; i++) {
            step += unsignedByteScaled(value_int8[i + offset], i);
        }
        return step;
    }
}
