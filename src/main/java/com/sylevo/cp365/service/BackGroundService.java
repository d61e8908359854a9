package com.sylevo.cp365.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.Step;
import com.sylevo.cp365.events.StepChangeEvent;
import com.sylevo.cp365.provider.PedometerDB;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The step source: counts the device's step counter into today's PedometerDB row of the
 * signed-in user and posts StepChangeEvent with the new count. The counter sensor reports the
 * steps since boot, so only the increase between two readings of this service is added; the first
 * reading only sets that baseline, and steps made while signed out are not counted.
 */
public class BackGroundService extends Service implements SensorEventListener {
    private SensorManager sensorManager;
    /** counter value of the previous reading, -1 before the first one */
    private float lastCounter = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor stepCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (stepCounter != null) {
            sensorManager.registerListener(this, stepCounter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float counter = event.values[0];
        float previous = lastCounter;
        lastCounter = counter;
        Account account = CaiboApp.getInstance().getCurrentAccount();
        if (previous < 0 || account == null) {
            return;
        }
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        PedometerDB db = PedometerDB.getInstance(this);
        Step step = db.getStep(account.userId, today);
        int count = (step == null ? 0 : step.getNumber()) + (int) (counter - previous);
        db.saveStep(account.userId, today, count);
        EventBus.getDefault().post(new StepChangeEvent(count));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
