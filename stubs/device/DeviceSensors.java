/*
 * STAND-IN for the phone's motion sensors (a device), for runs under Robolectric, the host these
 * builds run on: a shadow of android.hardware.SensorManager, loaded for every run through
 * src/test/resources/robolectric.properties, that gives the host an accelerometer and a magnetic
 * field sensor (the two com.welraria.sport.impl.engine.SensorEngine checks for and reads) and,
 * like a phone standing still, sends each registered listener the same reading on the main
 * looper: the accelerometer every 200 ms, the magnetometer every 250 ms. The phone is held with
 * its roll at 70 degrees (the angle the video mode's corner page asks for lies from 60 to 80).
 */
package device;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.List;

@Implements(SensorManager.class)
public class DeviceSensors extends ShadowSensorManager {

    /** Gravity on the phone's axes (m/s²): roll = atan2(-x, z) = 70°. */
    private static final float[] GRAVITY = {-9.21f, 0f, 3.35f};

    /** The earth's field on the phone's axes (µT). */
    private static final float[] FIELD = {0f, 20f, -40f};

    @Override
    @Implementation
    protected Sensor getDefaultSensor(int type) {
        install();
        return super.getDefaultSensor(type);
    }

    @Override
    @Implementation
    public List<Sensor> getSensorList(int type) {
        install();
        return super.getSensorList(type);
    }

    @Override
    @Implementation
    protected boolean registerListener(SensorEventListener listener, Sensor sensor, int rate) {
        boolean registered = super.registerListener(listener, sensor, rate);
        if (registered && sensor != null) {
            boolean accelerometer = sensor.getType() == Sensor.TYPE_ACCELEROMETER;
            feed(listener, sensor, accelerometer ? GRAVITY : FIELD, accelerometer ? 200 : 250);
        }
        return registered;
    }

    private void install() {
        if (super.getSensorList(Sensor.TYPE_ACCELEROMETER).isEmpty()) {
            addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
            addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        }
    }

    /** Sends the reading every period while the listener stays registered for the sensor. */
    private void feed(SensorEventListener listener, Sensor sensor, float[] values, long periodMillis) {
        Handler main = new Handler(Looper.getMainLooper());
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasListener(listener, sensor)) {
                    return;
                }
                listener.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor)
                        .setTimestamp(SystemClock.elapsedRealtimeNanos()).setValues(values.clone()).build());
                main.postDelayed(this, periodMillis);
            }
        }, periodMillis);
    }
}
