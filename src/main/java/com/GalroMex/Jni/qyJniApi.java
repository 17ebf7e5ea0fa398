/*
 * Declares the Java side of a native library: the static block loads "GalroMex" when the class
 * initializes, and the static native methods bind to it. Those methods cover setup and teardown,
 * drawing and viewport size, camera and target movement, and paired getters and setters for view
 * values. The one Java helper builds a path under external storage from a directory name.
 */
package com.GalroMex.Jni;

import android.os.Environment;

import java.io.File;

/**
 * Jni interface class.
 */
public class qyJniApi {
    // Directory under the storage path of Sdcard
    public static  String  sRootDir  = "GalroMex";

    /**
     * get  Directory under the storage path
     *
     * @param  dir  Directory name
     * @return the dir path
     */
    public static String  getRootPath(String dir){
        // The directory name is appended unchecked, so a null dir yields a path ending in "/null"
        // through string concatenation.
        File  ext = Environment.getExternalStorageDirectory();
        // With no external storage directory the method returns an empty string rather than a
        // path. For example, a root of "/sdcard" and dir "GalroMex" give "/sdcard/GalroMex".
        if( ext!=null ) {
            return ext.getAbsolutePath() + "/" + dir;
        }
        return  "";
    }

    /**
     * call native API
     *
     * @param  rootDir  root Directory
     */
    public static native void Initialize(String rootDir);
    public static native void Destroy();

    public static native void Render();
    public static native void SetViewport(int w, int h);

    /**
     * Takes an index, and GetCurrent returns an int, so the two appear to form a set/read pair.
     */
    public static native void MakeCurrent(  int index);
    public static native void ChangeCurFScene(String filename);
    public static native void MoveCamera( float pitch, float yaw, float r);
    public static native void MoveCameraEx( float dx, float dy, float scale);
    public static native void MakeVisible(long id, int v);

    public static native int GetCurrent();
    public static native float GetCameraYaw();
    public static native float GetCameraPitch();
    public static native float GetCameraRoll();

    public static native float MoveTarget(float dx, float dy, float dz);
    public static native float ScaleTarget(float dx, float dy, float dz);
    public static native void Scale(float f);
    public static native void ScaleEx(float f);
    public static native void SetPow(boolean bPow);

    public static native int  GetShowType();
    public static native void SetShowType(int type);

    public static native boolean GetInv();
    public static native void SetInv(boolean v);

    public static native void  SetAg(float  v);
    public static native float GetScale();

    public static native void SetDx(float  v);
    public static native void SetDy(float  v);

    public static native void SetSr(float  v);

    public static native void SetStep(float v);
    public static native float GetStep();

    public static native void SetSpanAg(float v);
    public static native float GetSpanAg();

    public static native void SetOutXY( float v);
    public static native float GetOutXY();

    /**
     * The length of the returned arrays is decided in native code.
     */
    public static native float[] GetTargetScale();
    public static native float[] GetTargetPos();

    public static native void SetCameraPitchMinMax( float m, float M);
    public static native void SetCameraRollMinMax( float m, float M);


    static {
        // On Android this loads libGalroMex.so. If the library is missing, an UnsatisfiedLinkError
        // fails class initialization, so no native method here can run.
        System.loadLibrary("GalroMex");
    }
}
