/*
 * Ties the camera preview to the lifetime of MainActivity2's drawing surface. When the surface
 * exists, it starts the activity's camera source on it, or first asks for the camera permission.
 * When the surface goes away, it stops the source.
 */
package com.evbera.calculator;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.SurfaceHolder;

import java.io.IOException;

class CameraSurfaceCallback implements SurfaceHolder.Callback {

    MainActivity2 activity;

    CameraSurfaceCallback(MainActivity2 activity) {
        this.activity = activity;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        try
        {
            // Without the permission it only asks; MainActivity2 starts the camera on a grant.
            if (ActivityCompat.checkSelfPermission(activity.getApplicationContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(activity,new String[]{android.Manifest.permission.CAMERA}, activity.requestPermissionID);
            }
            else
                activity.mCameraSource.start(activity.surfaceView.getHolder());
        } catch (IOException e)
        {
            // A failure to start the camera is only printed, and nothing retries it here.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // This stops the source but does not release it; MainActivity2.onDestroy releases it.
        activity.mCameraSource.stop();
    }
}
