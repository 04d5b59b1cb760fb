/*
 * Turns a height in centimetres and a weight in kilograms into a one-decimal BMI, sorts it into
 * one of four bands and maps it to a pixel offset for a pointer. loadStandard reads a JSON asset,
 * picks an entry by age stage and sex, and stores the parsed bands in the static standardBean.
 * classify copies the band limits into the static fields and sets currentLevel, and
 * computeIndicatorPosition reads both, so the three must run in that order. All of this state is
 * static and shared by every caller.
 */
package com.welraria.ui.custome.bmi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

public class BMICalculateUtil {
    /**
     * Null until loadStandard runs, and classify dereferences it.
     */
    public static BMIJavaBean standardBean;
    /**
     * Band last chosen by classify; computeIndicatorPosition switches on it.
     */
    public static BMILevel currentLevel;

    public static double thinMin;
    public static double thinMax;
    public static double normalMin;
    public static double normalMax;
    public static double overweightMin;
    public static double overweightMax;
    public static double obesityMin;
    public static double obesityMax;

    public enum BMILevel{
        THIN,
        NORMAL,
        OVERWEIGHT,
        OBESITY
    }

    /**
     * Expects at least four segmentation entries, in the order thin, normal, overweight, obesity.
     * Only each band's min decides the band, so a BMI below normalMin is THIN even when it is
     * under thinMin.
     */
    public static BMILevel classify(float height, float weight) {
        List<BMIJavaBean.SegmentationDTO> segmentations = standardBean.getSegmentation();
        BMICalculateUtil.thinMin = segmentations.get(0).getMin();
        BMICalculateUtil.thinMax = segmentations.get(0).getMax();
        BMICalculateUtil.normalMin = segmentations.get(1).getMin();
        BMICalculateUtil.normalMax = segmentations.get(1).getMax();
        BMICalculateUtil.overweightMin = segmentations.get(2).getMin();
        BMICalculateUtil.overweightMax = segmentations.get(2).getMax();
        BMICalculateUtil.obesityMin = segmentations.get(3).getMin();
        BMICalculateUtil.obesityMax = segmentations.get(3).getMax();
        // Parses the rounded string so the band matches the value shown on screen; e.g. 22.46
        // becomes 22.5 first.
        double bmi = Float.parseFloat(calculateBmi(height, weight));
        if (bmi >= BMICalculateUtil.obesityMin){
            currentLevel = BMILevel.OBESITY;
        } else if (bmi >= BMICalculateUtil.overweightMin && bmi < BMICalculateUtil.obesityMin){
            currentLevel = BMILevel.OVERWEIGHT;
        } else if (bmi >= BMICalculateUtil.normalMin && bmi < BMICalculateUtil.overweightMin){
            currentLevel = BMILevel.NORMAL;
        } else{
            currentLevel = BMILevel.THIN;
        }
        return currentLevel;
    }

    /**
     * Each band spans pointerPositionMidLength pixels, and band k starts at
     * k*(pointerPositionMidLength+1). With length 100 and a normal band of 18.5 to 24, a BMI of
     * 22.5 gives (int)(100*4/5.5)=72, plus 101, so 173. Needs classify to have run for the same
     * height and weight.
     */
    public static int computeIndicatorPosition(float height, float weight, int pointerPositionMidLength){
        int position = 0;
        float bmi = Float.parseFloat(calculateBmi(height, weight));
        switch (currentLevel){
            case THIN: //偏瘦
                position = (int) (pointerPositionMidLength*(bmi- BMICalculateUtil.thinMin)/(BMICalculateUtil.thinMax - BMICalculateUtil.thinMin));
                break;
            case NORMAL: //标准
                position = (int) (pointerPositionMidLength*(bmi- BMICalculateUtil.normalMin)/(BMICalculateUtil.normalMax - BMICalculateUtil.normalMin));
                position += pointerPositionMidLength+1;
                break;
            case OVERWEIGHT: //超重
                position = (int) (pointerPositionMidLength*(bmi- BMICalculateUtil.overweightMin)/(BMICalculateUtil.overweightMax - BMICalculateUtil.overweightMin));
                position += pointerPositionMidLength*2+2;
                break;
            case OBESITY: //肥胖
                position = (int) (pointerPositionMidLength*(bmi- BMICalculateUtil.obesityMin)/(BMICalculateUtil.obesityMax - BMICalculateUtil.obesityMin));
                position += pointerPositionMidLength*3+3;
                break;
        }
        return position;
    }

    /**
     * 读取本地标准文件
     * @param context onctext
     * @return string
     */
    public static String readStandardTable(Context context){
        StringBuilder result = new StringBuilder();
        AssetManager assetsManager = context.getAssets();
        // Lines are joined without separators, and reading stops at end of file or at the first
        // empty line.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assetsManager.open("bmiStandardTable.json")))){
            String line;
            while (!TextUtils.isEmpty((line = bufferedReader.readLine()))){
                result.append(line);
            }
        }catch (IOException ioException){
            ioException.printStackTrace();
            // On a read failure the partial text is dropped, so callers get an empty string.
            result.delete(0, result.length());
        }
        return String.valueOf(result);
    }

    /**
     * 读取json
     * @param strJsonTable string
     * @param key key
     * @return string
     */
    public static String getJsonValue(String strJsonTable, String key) {
        JSONObject jsonObject = JSON.parseObject(strJsonTable);
        return jsonObject.getString(key);
    }


    /**
     * 获取标准表 bmi值
     * @param context context
     * @param ageStage 年龄阶段
     * @param sex 性别
     */
    public static void loadStandard(Context context, String ageStage, String sex){
        // The table nests age-stage keys, then sex keys, then a "bmi" object that Gson maps onto
        // BMIJavaBean.
        String strJsonTable = readStandardTable(context);
        String strAgeStageJson = getJsonValue(strJsonTable, ageStage);
        // A missing key gives null or empty, so the lookup falls back to the "41" entry; the sex
        // lookup below falls back to "1" the same way.
        if (TextUtils.isEmpty(strAgeStageJson)){
            strAgeStageJson = getJsonValue(strJsonTable, "41");
        }
        String strSexStageJson = getJsonValue(strAgeStageJson, sex);
        if (TextUtils.isEmpty(strSexStageJson)){
            strSexStageJson = getJsonValue(strAgeStageJson, "1");
        }
        String strBmiAgeStageJson = getJsonValue(strSexStageJson, "bmi");
        standardBean = new Gson().fromJson(strBmiAgeStageJson, BMIJavaBean.class);
    }


    /**
     * 计算BMI
     * @param height cm
     * @param weight kg
     * @return bmi
     */
    @SuppressLint("DefaultLocale")
    public static String calculateBmi(float height, float weight){
        // Dividing by 10000 turns cm squared into m squared; e.g. 170 cm and 65 kg give 65/2.89 =
        // 22.49, formatted as "22.5". Locale.ROOT keeps the dot separator, so Float.parseFloat can
        // read the result back.
        return String.format(Locale.ROOT, "%.1f", weight/(height*height/10000));
    }
}
