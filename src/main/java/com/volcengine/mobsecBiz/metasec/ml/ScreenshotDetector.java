package com.volcengine.mobsecBiz.metasec.ml;

import android.app.Application;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import ms.sdk.base.core.engine.EventReporter;
import ms.sdk.base.core.engine.SecurityCore;
import app.http.client.StringDecoder;

public class ScreenshotDetector {
    private static final String[] fileKeys = new String[]{
            (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})
    };

    private static final String[] projection = new String[]{
            (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})
    };

    private static final String[] screenshotKeywords = new String[]{
            (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}),
            (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}),
            (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}),
            (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}),
            (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}),
            (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}),
            (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}),
            (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}),
            (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}),
            (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}),
            (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}),
            (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}),
    };

    private final HandlerThread handlerThread;
    private Context context;
    private final Point screenSize;
    private ScreenshotDetector.MediaObserver externalObserver;
    private ScreenshotDetector.MediaObserver internalObserver;
    private boolean started = false;
    private boolean notifyForDescendants = false;
    private final List<String> recentPaths = new ArrayList<>();


    public ScreenshotDetector(Context context) {
        this.context = context.getApplicationContext();
        if (!(this.context instanceof Application)) {
            Application application = this.findApplication();
            this.context = application == null ? this.context : application;
        }

        this.screenSize = this.getScreenSize(context);
        this.handlerThread = new HandlerThread((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
        this.notifyForDescendants = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    private Point getScreenSize(Context context) {
        Point point = null;

        try {
            WindowManager wm = (WindowManager)context.getSystemService((String)StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
            if (wm == null) {
                return null;
            } else {
                point = new Point();

                try {
                    wm.getDefaultDisplay().getRealSize(point);
                } catch (Throwable ignored) {
                }

                return point;
            }
        } catch (Throwable e) {
            return point;
        }
    }

    private Application findApplication() {
        try {
            Class<?> holderClass = Class.forName((String)StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
            Method getterMethod = holderClass.getMethod((String)StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
            return (Application) getterMethod.invoke(null, null);
        } catch (Throwable ignored) {
        }
        return null;
    }

    @Override
    protected void finalize() throws Throwable {
        synchronized (this) {
            if (null != this.internalObserver) {
                try {
                    this.context.getContentResolver().unregisterContentObserver(this.internalObserver);
                } catch (Throwable ignored) {
                }

                this.internalObserver = null;
            }

            if (null != this.externalObserver) {
                try {
                    this.context.getContentResolver().unregisterContentObserver(this.externalObserver);
                } catch (Throwable ignored) {
                }

                this.externalObserver = null;
            }

            if (null != this.handlerThread) {
                try {
                    this.handlerThread.quit();
                } catch (Throwable ignored) {
                }
            }
        }

        super.finalize();
    }

    public synchronized void start() {
        if (!this.started) {
            this.started = true;

            try {
                this.handlerThread.start();
                Handler handler = new Handler(this.handlerThread.getLooper());
                this.internalObserver = new ScreenshotDetector.MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
                this.externalObserver = new ScreenshotDetector.MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
                this.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, this.notifyForDescendants, this.internalObserver);
                this.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.notifyForDescendants, this.externalObserver);
            } catch (Throwable ignored) {
            }

        }
    }

    private class MediaObserver extends ContentObserver {
        private final Uri uri;

        public MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            ScreenshotDetector.checkNewScreenshot(ScreenshotDetector.this, this.uri);
        }
    }

    static void checkNewScreenshot(ScreenshotDetector detector, Uri uri) {
        Cursor cursor;
        try {
            if (SecurityCore.getInstance() == null) {
                return;
            }
            cursor = null;
        } catch (Throwable e) {
            return;
        }

        // every exit through closeCursor closes the cursor if it is still open
        closeCursor: {
            noCursor: {
                checked: {
                    tooOld: {
                        noPath: {
                            tooLarge: {
                                empty: {
                                    try {
                                        cursor = detector.context.getContentResolver().query(uri, ScreenshotDetector.projection, null, null, (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
                                        if (null == cursor) {
                                            break noCursor;
                                        }

                                        if (!cursor.moveToFirst()) {
                                            break empty;
                                        }

                                        int dataColumnIndex = cursor.getColumnIndex((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
                                        int dateColumnIndex = cursor.getColumnIndex((String)  StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
                                        int widthColumnIndex = cursor.getColumnIndex((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
                                        int heightColumnIndex = cursor.getColumnIndex((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
                                        String path = cursor.getString(dataColumnIndex);
                                        long dateTaken = cursor.getLong(dateColumnIndex);
                                        int width = -1;
                                        int height = -1;
                                        if (widthColumnIndex >= 0 && heightColumnIndex >= 0) {
                                            width = cursor.getInt(widthColumnIndex);
                                            height = cursor.getInt(heightColumnIndex);
                                        }

                                        // skip images larger than the screen in both orientations
                                        if (width != -1 && height != -1 && detector.screenSize != null && (width > detector.screenSize.x || height > detector.screenSize.y) && (height > detector.screenSize.x || width > detector.screenSize.y)) {
                                            break tooLarge;
                                        }

                                        // only images added within the last 10 seconds count
                                        if (System.currentTimeMillis() - dateTaken <= 10000L) {
                                            if (TextUtils.isEmpty(path)) {
                                                break noPath;
                                            }

                                            String lowerPath = path.toLowerCase();
                                            for (String screenshotKeyword : ScreenshotDetector.screenshotKeywords) {
                                                if (lowerPath.contains(screenshotKeyword)) {
                                                    if (!TextUtils.isEmpty(path) && !detector.recentPaths.contains(path)) {
                                                        // keep at most 20 reported paths
                                                        if (detector.recentPaths.size() >= 20) {
                                                            detector.recentPaths.remove(0);
                                                        }

                                                        detector.recentPaths.add(path);
                                                        EventReporter.report(268435458);
                                                    }
                                                    break;
                                                }
                                            }
                                            break checked;
                                        }
                                        break tooOld;
                                    } catch (Throwable e) {
                                        if (cursor != null && !cursor.isClosed()) {
                                            break closeCursor;
                                        }
                                        return;
                                    }
                                }

                                if (!cursor.isClosed()) {
                                    break closeCursor;
                                }
                                return;
                            }

                            if (!cursor.isClosed()) {
                                break closeCursor;
                            }
                            return;
                        }

                        if (!cursor.isClosed()) {
                            break closeCursor;
                        }
                        return;
                    }

                    if (!cursor.isClosed()) {
                        break closeCursor;
                    }
                    return;
                }

                if (!cursor.isClosed()) {
                    break closeCursor;
                }
                return;
            }

            if (null == cursor || cursor.isClosed()) {
                return;
            }
        }

        cursor.close();
    }

}
