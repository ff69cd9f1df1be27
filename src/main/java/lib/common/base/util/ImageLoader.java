package lib.common.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.crane.salvage.emergency.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import app.net.ApiUrls;

/**
 * Loads an image URL into an ImageView: fetched and decoded on a background thread, set on the
 * main thread. A relative URL such as /img/x.png is resolved against the API base address.
 */
public class ImageLoader {

    public static final ImageLoader instance = new ImageLoader();

    public final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "image-loader");
            thread.setDaemon(true);
            return thread;
        }
    });

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * The view is tagged with the URL it asked for last, so a recycled view only gets its latest
     * image. A null or empty URL, or a failed load, leaves the view as it is.
     */
    public void loadImage(final ImageView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        final String fullUrl = url.startsWith("/") ? ApiUrls.getInstance().getBaseUrl() + url : url;
        view.setTag(R.id.image_loader_url, fullUrl);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(fullUrl);
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fullUrl.equals(view.getTag(R.id.image_loader_url))) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * A reader page: the whole image, loaded the same way.
     */
    public void loadFullImage(ImageView view, String url) {
        loadImage(view, url);
    }

    public Bitmap fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
