/*
 * Turns raw Android sensor events into device state for an export bus that is held only weakly.
 * One listener reports whether the device is moving, from accelerometer changes, and two report
 * angles: one from the gravity sensor, one from accelerometer and magnetic-field readings
 * combined. getSensor hands them out by id; each is started and stopped on its own through the
 * shared SensorManager, and release stops all three and drops the bus. Once the bus is gone,
 * events are still received but nothing is reported.
 */
package com.welraria.sport.impl.engine;

import app.device.info.SystemServices;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.welraria.base.utils.XUtil;

import app.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SensorEngine implements ISensorEngine {
    private static final double GRAVITY_WET = 9.183673290648299;
    private static final double GRAVITY = 9.800000190734863;
    private final SpeedSensor speedSensor;
    private final ScreenOrgSensor screenSensor;
    private final AngleSensor screenAngle;
    /**
     * Weak, so the engine does not keep the bus alive; each listener checks get() before
     * reporting.
     */
    private final WeakReference<IExportBus> weakReference;
    private final SensorManager sensorManager;

    public SensorEngine(Context context, IExportBus bus) {
        weakReference = new WeakReference<>(bus);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        screenAngle = new AngleSensor();
        speedSensor = new SpeedSensor();
        screenSensor = new ScreenOrgSensor();
    }

    @Override
    public ISensor getSensor(int id) {
        if (id == 1) {
            return speedSensor;
        } else if (id == 2) {
            return screenSensor;
        } else {
            return screenAngle;
        }
    }

    @Override
    public void release() {
        screenAngle.release();
        speedSensor.release();
        screenSensor.release();
        // Cleared after all listeners are unregistered, so any event still delivered reports
        // nothing.
        weakReference.clear();
    }

    /**
     * Reports the absolute angle of gravity in the screen plane, at most once every 300 ms; events
     * inside that window are dropped.
     */
    public class ScreenOrgSensor implements SensorEventListener, ISensor {
        private final AtomicBoolean isWorking = new AtomicBoolean(false);
        private double lastCheckTime = 0;

        @Override
        public boolean isSupport() {
            // Asks the SensorManager from SystemServices, not the one taken from the constructor's
            // context.
            SensorManager mSensorManager = SystemServices.getSensorManager();
            boolean result = false;
            if (mSensorManager != null) {
                List<Sensor> sensorList1 = mSensorManager.getSensorList(Sensor.TYPE_GRAVITY);
                result = XUtil.isNotEmpty(sensorList1);
            }
            return result;
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (!isWorking.get()) {
                return;
            }
            if (sensorEvent.sensor.getType() != Sensor.TYPE_GRAVITY) {
                return;
            }
            double current = System.currentTimeMillis();
            if (current - lastCheckTime > 300) {
                lastCheckTime = current;
                if (weakReference.get() != null) {
                    float vX = sensorEvent.values[0];
                    float vY = sensorEvent.values[1];
                    // In degrees, and made absolute below, so between 0 and 180. Example: x 0 and
                    // y 9.8 give 90; x 9.8 and y 0 give 180; x -9.8 and y 0 give 0.
                    double angle = Math.toDegrees(Math.atan2(vY, -vX));
                    weakReference.get().notifySensorResult((float) Math.abs(angle));
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }

        @Override
        public void start() {
            if (!isWorking.get()) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
                boolean result = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                // isWorking follows the registration result, so a failed start leaves it false and
                // start can be tried again.
                isWorking.getAndSet(result);
            } else {
                // Calling start while already working only logs.
                LogUtils.focusLog("ScreenAngleEngine start failed");
            }
        }

        @Override
        public void stop() {
            isWorking.getAndSet(false);
            sensorManager.unregisterListener(this);
        }


        private double compute(float rawValue) {
            return 90 - rawValue * GRAVITY_WET;
        }

        public void release() {
            this.stop();
        }
    }

    /**
     * Reports only changes between moving (true) and still (false), sampling at most once every
     * 3000 ms. The first sample after each start only sets the baseline, and the status starts as
     * still, so a device that stays still never reports.
     */
    public class SpeedSensor implements SensorEventListener, ISensor {
        private final AtomicBoolean isWorking = new AtomicBoolean(false);
        private double lastCheckTime = 0;
        private static final int STATE_MOVING = 1;
        private static final int STATE_STABLE = 0;
        private static final int CHECK_TIME = 3000;
        private boolean isFirst = true;
        private volatile int lastStatus = STATE_STABLE;
        private final float[] last;

        public SpeedSensor() {
            this.isFirst = true;
            last = new float[3];
        }

        /**
         * Any axis changing by more than 1 from the previous sample means moving. Every axis is
         * copied into last, even after a change is found, so the next check compares against this
         * sample. Example: last (0, 0, 9.8) and new (0.5, 1.5, 9.8) give 1, since y moved by 1.5.
         */
        private int resetStatus(float[] values) {
            int temp = 0;
            for (int i = 0; i < 3; i++) {
                if (Math.abs(values[i] - last[i]) > 1f) {
                    temp = 1;
                }
                last[i] = values[i];
            }
            return temp;
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorEvent.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            double current = System.currentTimeMillis();
            // The time window moves forward only while working, so the first sample after start is
            // never held back by an old timestamp.
            if (current - lastCheckTime > CHECK_TIME && isWorking.get()) {
                lastCheckTime = current;
                if (!this.isFirst) {
                    int temp = resetStatus(sensorEvent.values);
                    if (lastStatus != temp) {
                        this.lastStatus = temp;
                        if (weakReference.get() != null) {
                            weakReference.get().notifySensorResult(lastStatus == STATE_MOVING);
                        }
                    }
                } else {
                    this.isFirst = false;
                    resetStatus(sensorEvent.values);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }

        @Override
        public void start() {
            if (!isWorking.get()) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                boolean result = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                isWorking.getAndSet(result);
                LogUtils.debug("TAG_SPORT", "SensorEngine start " + result);
            } else {
                LogUtils.focusLog("SensorEngine start failed");
            }
        }

        @Override
        public void stop() {
            sensorManager.unregisterListener(this);
            isWorking.getAndSet(false);
            this.lastCheckTime = 0;
            this.lastStatus = STATE_STABLE;
            this.isFirst = true;
        }

        @Override
        public boolean isSupport() {
            // Reports support without querying the device's sensors.
            return true;
        }

        public void release() {
            this.stop();
        }
    }

    /**
     * Combines the last accepted accelerometer and magnetic readings into a rotation matrix and
     * reports the absolute roll, orientation[2], in degrees, at most once every 300 ms. Readings
     * from either sensor that arrive inside the window are dropped, not stored.
     */
    public class AngleSensor implements SensorEventListener, ISensor {
        //加速度传感器数据
        public float[] accelerometerValues = new float[3];
        //地磁场传感器数据
        public float[] magneticValues = new float[3];
        //旋转矩阵，用来保存磁场和加速度的数据
        public float[] r = new float[9];
        //模拟方向传感器的数据（原始数据为弧度）
        private final float[] orientation = new float[3];
        private final AtomicBoolean isWorking = new AtomicBoolean(false);

        private double lastCheckTime = 0;

        @Override
        public boolean isSupport() {
            SensorManager mSensorManager = SystemServices.getSensorManager();
            boolean result = false;
            if (mSensorManager != null) {
                List<Sensor> sensorList1 = mSensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
                List<Sensor> sensorList2 = mSensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
                result = XUtil.isNotEmpty(sensorList1) && XUtil.isNotEmpty(sensorList2);
            }
            return result;
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (!isWorking.get()) {
                return;
            }
            double current = System.currentTimeMillis();
            if (current - lastCheckTime > 300) {
                if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    System.arraycopy(sensorEvent.values, 0, this.accelerometerValues, 0, this.accelerometerValues.length);
                } else if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    System.arraycopy(sensorEvent.values, 0, this.magneticValues, 0, this.magneticValues.length);
                }

                SensorManager.getRotationMatrix(this.r, null, this.accelerometerValues, this.magneticValues);

                SensorManager.getOrientation(this.r, this.orientation);
                lastCheckTime = current;
                if (weakReference.get() != null) {
                    // Made absolute, so tilting either way by the same amount gives the same
                    // value, from 0 to 180.
                    weakReference.get().notifySensorResult((float) Math.abs(Math.toDegrees(orientation[2])));
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }

        @Override
        public void start() {
            if (!isWorking.get()) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                Sensor sensor1 = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                sensorManager.registerListener(this, sensor1, SensorManager.SENSOR_DELAY_NORMAL);
                boolean result = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                isWorking.getAndSet(result);
            } else {
                LogUtils.focusLog("ScreenAngleEngine start failed");
            }
        }

        @Override
        public void stop() {
            isWorking.getAndSet(false);
            sensorManager.unregisterListener(this);
        }


        private double compute(float rawValue) {
            return 90 - rawValue * GRAVITY_WET;
        }

        public void release() {
            this.stop();
        }
    }
}
