/*
 * Records a front-camera session with CameraX. Once the camera provider is ready, it shows a
 * preview, saves one small still photo, then rebinds the camera to record video into the files
 * named by the output options. prepareAndStartRecord must come first: it stores the host and
 * options that later steps and the controls rely on. Recording goes through an IRecord, chosen
 * once per device. Failures are logged and reported to the host as negative codes: -1 setup, -2
 * pause, -3 resume, -4 stop, -5 still capture, -6 release.
 */
package com.welraria.sport.impl.engine;

import android.content.Context;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.FallbackStrategy;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;
import com.welraria.sport.impl.data.LzFileOutputOptions;

import app.util.LogUtils;
import app.util.OverlayCompat;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import org.apache.commons.io.FileUtils;

public class MediaRecordEngine implements IMediaRecordEngine {

    private final Context context;
    /**
     * Every camera binding in this class uses this front-lens selector.
     */
    private final CameraSelector selector;

    /**
     * Chosen once in the constructor. Devices not reported as high-performance get RecordBelow24,
     * which uses the CameraX Recorder. Others get RecordAbove24, which uses a MediaRecorder.
     */
    private final IRecord videoCapture;
    private static final long LINE = 4 * 1024 * 1024 * 1024L;
    /**
     * Requested at construction. Every step reads the same camera provider from this future.
     */
    private final ListenableFuture<ProcessCameraProvider> listenableFuture;

    /**
     * Set only by prepareAndStartRecord. pause, resume, stop and release report their errors to
     * this host.
     */
    private IMediaHost mediaHost;

    /**
     * Supplies the still-photo file, the video file and the project directory that deleteCache
     * removes. It is set only by prepareAndStartRecord.
     */
    private LzFileOutputOptions fileOutputOptions;

    public MediaRecordEngine(Context context) {
        this.context = context;
        this.selector = new CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                .build();
        this.listenableFuture = ProcessCameraProvider.getInstance(context);
        this.videoCapture = isLowCapabilityPhone()
                ? new RecordBelow24(context, listenableFuture)
                : new RecordAbove24(context);
    }

    /**
     * Builds the still-capture use case at the QUALITY_LOW camcorder profile's frame size, with
     * JPEG quality 20 and latency-first capture mode, so the photo stays small and is taken
     * quickly.
     */
    private ImageCapture getBaseImageCapture() {
        CamcorderProfile camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
        return new ImageCapture
                .Builder()
                .setTargetResolution(new Size(camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight))
                .setJpegQuality(20)
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build();
    }

    /**
     * Runs on the main thread once the provider future completes. It clears earlier bindings,
     * switches the preview view to COMPATIBLE mode, tells the host the camera is ready, then
     * starts the photo-then-video sequence. Only ExecutionException and InterruptedException are
     * caught and reported here.
     */
    private void startRecord(IMediaHost host) {
        listenableFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = listenableFuture.get();
                cameraProvider.unbindAll();
                host.getPreView().setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
                // The host is told of success before any use case is bound; the binding itself
                // happens in takePictureAndVideo.
                host.notifyBindingSuccess();
                takePictureAndVideo(host);
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
                host.notifyRecordError(-1, e.getMessage());
            }
        }, ContextCompat.getMainExecutor(context));
    }

    /**
     * Requires fileOutputOptions, set by prepareAndStartRecord. Called from the still-capture
     * callback, so the provider future is already done and get() returns at once. context must be
     * a LifecycleOwner. Failures here are logged and reported to the host as -1.
     */
    private void startRecordVideo(IMediaHost host) {
        if (fileOutputOptions == null) {
            throw new RuntimeException("infoHost can not be null");
        }
        try {
            ProcessCameraProvider cameraProvider = listenableFuture.get();
            // Unbinding first detaches the still-capture use case, so the camera can take the
            // record use case.
            cameraProvider.unbindAll();
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(host.getPreView().getSurfaceProvider());
            // The record use case comes from the IRecord. A fresh preview is bound alongside it so
            // the view keeps showing the camera while recording.
            UseCase videoCapture = this.videoCapture.getVideoCapture();
            cameraProvider.bindToLifecycle((LifecycleOwner) context, selector, preview, videoCapture);
            // Recording starts only if the bind succeeded. Otherwise the failure is only logged,
            // and the host gets no callback.
            if (cameraProvider.isBound(videoCapture)) {
                this.videoCapture.startRecord(fileOutputOptions);
            } else {
                LogUtils.debug("TAG_SPORT", "videoCapture is not bind");
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            host.notifyRecordError(-1, e.getMessage());
        }
    }

    /**
     * Binds a preview and a still capture, saves one photo to the options' image file, and moves
     * on to video only from the saved-photo callback. A failed photo unbinds the camera and
     * reports -5, and then no video is recorded. Binding or setup exceptions report -1.
     */
    private void takePictureAndVideo(IMediaHost host) {
        if (fileOutputOptions == null) {
            throw new RuntimeException("infoHost can not be null");
        }
        try{
            ProcessCameraProvider cameraProvider = listenableFuture.get();
            cameraProvider.unbindAll();
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(host.getPreView().getSurfaceProvider());
            ImageCapture imageCapture = getBaseImageCapture();
            cameraProvider.bindToLifecycle((LifecycleOwner) context, selector, preview, imageCapture);
            if (cameraProvider.isBound(imageCapture)) {
                File pictureFile =  fileOutputOptions.getInputImageFile();
                ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(pictureFile).build();
                imageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(context), new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onError(@NonNull ImageCaptureException exception) {
                        // Unbinding before reporting means the still capture no longer holds the
                        // camera after a failure.
                        cameraProvider.unbindAll();
                        host.notifyRecordError(-5, exception.getMessage());
                    }
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                        // The camera is unbound before video setup, which rebinds with the record
                        // use case.
                        cameraProvider.unbindAll();
                        startRecordVideo(host);
                    }
                });
            } else {
                // A failed bind is only logged. The sequence stops here without any host callback.
                LogUtils.debug("TAG_SPORT", "imageCapture is not bind");
            }
        } catch(Exception e) {
            host.notifyRecordError(-1, e.getMessage());
            LogUtils.logException(e);
        }
    }

    /**
     * Removes the whole project output directory recursively. It reads fileOutputOptions, so
     * prepareAndStartRecord must have run first. An IOException is only logged.
     */
    @Override
    public void deleteCache() {
        try {
            FileUtils.deleteDirectory(fileOutputOptions.getProjectOutFile());
        } catch (IOException e) {
            LogUtils.logException(e);
        }
    }


    /**
     * Delegates to the IRecord. Any exception is logged and reported to the stored host as -2.
     */
    @Override
    public void pause() {
        try {
            videoCapture.pause();
        } catch (Exception e) {
            LogUtils.logException(e);
            mediaHost.notifyRecordError(-2, e.getMessage());
        }
    }

    @Override
    public void prepareAndStartRecord(IMediaHost mediaHost, LzFileOutputOptions lzFileOutputOptions) {
        this.mediaHost = mediaHost;
        this.fileOutputOptions = lzFileOutputOptions;
        startRecord(mediaHost);
    }

    /**
     * Shows the front-camera preview without capturing. It uses the same setup as startRecord but
     * binds only a preview, and it sets neither mediaHost nor the output options.
     */
    @Override
    public void prepareOnly(IMediaHost host) {
        listenableFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = listenableFuture.get();
                cameraProvider.unbindAll();
                host.getPreView().setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(host.getPreView().getSurfaceProvider());
                cameraProvider.bindToLifecycle((LifecycleOwner) context, selector, preview);
                host.notifyBindingSuccess();
            } catch (ExecutionException | InterruptedException e) {
                LogUtils.logException(e);
                host.notifyRecordError(-1, e.getMessage());
            }
        }, ContextCompat.getMainExecutor(context));
    }


    /**
     * get() waits for the provider if it is not ready yet. All use cases are unbound before the
     * recorder is released. Any exception is reported as -6.
     */
    @Override
    public void release() {
        try {
            listenableFuture.get().unbindAll();
            videoCapture.release();
        } catch (Exception e) {
            LogUtils.logException(e);
            mediaHost.notifyRecordError(-6, e.getMessage());
        }
    }


    /**
     * Delegates to the IRecord. Any exception is logged and reported as -3.
     */
    @Override
    public void resume() {
        try {
            videoCapture.resume();
        } catch (Exception e) {
            LogUtils.logException(e);
            mediaHost.notifyRecordError(-3, e.getMessage());
        }
    }

    /**
     * The recording is stopped before the use cases are unbound. Any exception in either step is
     * reported as -4.
     */
    @Override
    public void stop() {
        try {
            videoCapture.stop();
            listenableFuture.get().unbindAll();
        } catch (Exception e) {
            LogUtils.logException(e);
            mediaHost.notifyRecordError(-4, e.getMessage());
        }
    }

    /**
     * 低性能手机判定
     */
    private boolean isLowCapabilityPhone() {
        return !OverlayCompat.isHighPerformanceDevice();
    }

    /**
     * Abstracts the recording backend. getVideoCapture supplies the use case to bind, and
     * startRecord must follow a successful bind of that use case.
     */
    public interface IRecord {
        UseCase getVideoCapture();

        void pause() throws Exception;

        void resume() throws Exception;

        void startRecord(LzFileOutputOptions lzFileOutputOptions) throws Exception;

        void stop() throws Exception;

        void release() throws Exception;
    }

    /**
     * Records with a platform MediaRecorder. The camera feeds a Preview use case whose output
     * surface is the recorder's input surface.
     */
    public static class RecordAbove24 implements IRecord {

        private final Context context;
        private MediaRecorder mediaRecorder;

        public RecordAbove24(Context context) {
            this.context = context;
        }

        @Override
        public UseCase getVideoCapture() {
            // Creates a new MediaRecorder on each call and replaces the previous one. startRecord
            // and the other controls then act on this newest recorder.
            mediaRecorder = new MediaRecorder();
            Preview preview = new Preview.Builder().build();
            // The recorder's surface is fetched only when CameraX requests one, not when this use
            // case is built.
            preview.setSurfaceProvider(request -> request.provideSurface(
                mediaRecorder.getSurface(),
                ContextCompat.getMainExecutor(context),
                RecordAbove24::accept)
            );
            return preview;
        }

        /**
         * The outcome of the surface request is not used.
         */
        private static void accept(SurfaceRequest.Result result) {
        }

        /**
         * MediaRecorder.pause exists only from API 24, hence the annotation. It throws if
         * recording has not started.
         */
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void pause() {
            mediaRecorder.pause();
        }

        @Override
        public void release() {
            // The recorder is null only if getVideoCapture has never run.
            if (mediaRecorder != null) {
                mediaRecorder.release();
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void resume() {
            mediaRecorder.resume();
        }

        /**
         * MediaRecorder requires this order: source, then output format, then encoder and its
         * settings, then output file, then prepare and start. Calling these out of order throws
         * IllegalStateException. Bit rate, frame rate and size come from the QUALITY_LOW profile.
         */
        @Override
        public void startRecord(LzFileOutputOptions lzFileOutputOptions) {
            CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoEncodingBitRate(profile.videoBitRate);
            mediaRecorder.setVideoFrameRate(profile.videoFrameRate);
            mediaRecorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
            mediaRecorder.setOutputFile(lzFileOutputOptions.getInputVideo()
                    .getAbsolutePath());
            try {
                mediaRecorder.prepare();
                mediaRecorder.start();
            } catch (IOException e) {
                // A failed prepare is logged and passed on to the caller.
                LogUtils.logException(e);
                throw new RuntimeException(e);
            }

        }

        /**
         * After stop, reset and release, this recorder cannot be used again. A new recording needs
         * a new getVideoCapture call.
         */
        @Override
        public void stop() {
            mediaRecorder.stop();
            mediaRecorder.reset();
            mediaRecorder.release();
        }
    }

    /**
     * Records with the CameraX Recorder. It keeps the active Recording so it can be paused,
     * resumed and closed.
     */
    public static class RecordBelow24 implements IRecord {

        /**
         * Null until startRecord runs, so pause, resume, stop and release do nothing before a
         * recording exists.
         */
        private Recording activeRecording;
        private final Context context;
        private final Recorder recorder;

        public RecordBelow24(Context context, ListenableFuture<ProcessCameraProvider> listenableFuture) {
            this.context = context;
            // Asks for the lowest available quality. If that cannot be met, CameraX falls back to
            // a quality below SD.
            QualitySelector lowest = QualitySelector
                    .from(Quality.LOWEST, FallbackStrategy.lowerQualityThan(Quality.SD));
            // Recorder events are delivered on the main thread.
            this.recorder = new Recorder.Builder()
                    .setExecutor(ContextCompat.getMainExecutor(context))
                    .setQualitySelector(lowest)
                    .build();
        }

        @Override
        public void pause() {
            if (activeRecording != null) {
                activeRecording.pause();
            }
        }

        @Override
        public void release() {
            if (activeRecording != null) {
                activeRecording.close();
            }
        }

        @Override
        public void resume() {
            if (activeRecording != null) {
                activeRecording.resume();
            }
        }

        /**
         * No audio is enabled on the pending recording, so only video is written to the options'
         * video file. Recording events are received and ignored.
         */
        @Override
        public void startRecord(LzFileOutputOptions fileOutputOptions) {
            FileOutputOptions options = new FileOutputOptions
                    .Builder(fileOutputOptions.getInputVideo())
                    .build();
            activeRecording = recorder.prepareRecording(context, options)
                    .start(ContextCompat.getMainExecutor(context), videoRecordEvent -> {
                        // ignore
                    });
        }

        /**
         * Closing a CameraX Recording stops and finalizes it. A closed Recording cannot be
         * resumed.
         */
        @Override
        public void stop() {
            if (activeRecording != null) {
                activeRecording.close();
            }
        }

        /**
         * Returns a new VideoCapture on each call. All of them share the one Recorder built in the
         * constructor.
         */
        @Override
        public UseCase getVideoCapture() {
            return VideoCapture.withOutput(recorder);
        }
    }
}
