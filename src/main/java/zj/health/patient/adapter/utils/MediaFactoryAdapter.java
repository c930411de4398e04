/*
 * Plays audio for list rows that carry a URL. On a tap, each row's MediaViewHolder plays the
 * cached .amr file in getMediaDir() through the shared MediaUtil singleton. If the file is missing
 * and no progress view is visible, it starts a DownloadMediaTask that fetches the file with
 * DownLoadUitl and then plays it. The adapter keeps two URL-keyed maps of the progress and
 * animation views last used for each URL. Each view also carries its URL under the
 * R.string.app_name tag key, and a mapped view counts only while that tag still matches, which
 * lets rebound rows restore spinner and animation state.
 */
package zj.health.patient.adapter.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.utils.ViewUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import zj.health.patient.AppContext;
import zj.health.patient.uitls.Toaster;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public abstract class MediaFactoryAdapter<E extends MediaTypeViewListenter> extends MultiTypeFactoryAdapter<E> {

    /**
     * When true, each background download waits 5000 ms after the fetch before reporting back,
     * whether or not a file was obtained.
     */
    private static final boolean SLEEP = true;

    private MediaUtil mediaUtil;

    /**
     * URL to the progress view shown while that URL downloads; dismiss clears the entry's tag, and
     * clean empties the map.
     */
    private HashMap<String, View> loadProgress;
    /**
     * URL to the animation view of the row that plays it; MediaUtil.play reads it through
     * getCacheAnimationView.
     */
    private HashMap<String, View> animationViews;

    public MediaFactoryAdapter(Context context, List<E> list) {
        super(context, list);
        this.mediaUtil = MediaUtil.getInstance();
        this.loadProgress = new HashMap<String, View>();
        this.animationViews = new HashMap<String, View>();
    }

    public MediaUtil getMediaUtil() {
        return mediaUtil;
    }

    protected abstract File getMediaDir();

    protected abstract int gerRightAnimation();

    protected abstract int getLeftAnimation();

    /**
     * Stops current playback and forgets every URL-to-view mapping, so later binds treat no view
     * as downloading or playing.
     */
    public void clean() {
        mediaUtil.stopMedia();
        animationViews.clear();
        loadProgress.clear();
    }

    /**
     * Downloads one holder's URL off the main thread; the holder is held weakly, and the MediaUtil
     * is captured in the constructor on the calling thread.
     */
    private static class DownloadMediaTask extends AsyncTask<String, Void, Message> {

        private WeakReference<MediaViewHolder<?>> target;
        private MediaUtil mediaUtil;

        public DownloadMediaTask(MediaViewHolder<?> h) {
            target = new WeakReference<MediaViewHolder<?>>(h);
            mediaUtil = h.getTarget().getMediaUtil();
        }

        /**
         * Returns a Message whose obj is {absolute path, url}, or null when no file comes back or
         * an exception is thrown; what = 1 is never read by onPostExecute.
         */
        @Override
        protected Message doInBackground(String... params) {
            String url = params[0];
            File f = null;
            Message message = null;
            try {
                f = DownLoadUitl.getFileFormNet(url, target.get().getTarget().getMediaDir());
                if (SLEEP) {
                    Thread.sleep(5000);
                }
                if (f == null) {
                    return null;
                }
                message = Message.obtain();
                message.what = 1;
                message.obj = new String[]{f.getAbsolutePath(), url};
            } catch (Exception e) {
                e.printStackTrace();
            }
            return message;
        }

        /**
         * Runs on the main thread. A null result or an empty path or URL shows a download-failed
         * toast; otherwise the URL's progress view is dismissed and MediaUtil plays the file,
         * looking up the animation view by the same URL.
         */
        @Override
        protected void onPostExecute(Message result) {
            super.onPostExecute(result);
            String[] paths;
            if (result == null) {
                Toaster.show(AppContext.getAppContext(), "下载失败");
            } else {
                paths = (String[]) result.obj;
                if (TextUtils.isEmpty(paths[0]) || TextUtils.isEmpty(paths[1])) {
                    Toaster.show(AppContext.getAppContext(), "下载失败");
                } else {
                    dismiss(paths[1]);
                    mediaUtil.play(paths[0], target.get(), paths[1]);
                }
            }


        }

        /**
         * Looks up the progress view registered for url and passes it to setGone with true, then
         * clears its URL tag so progressStatus stops treating it as this URL's spinner.
         * Exceptions, for example from a collected holder or adapter, are printed and ignored.
         */
        private void dismiss(String url) {
            try {
                View v = target.get().getTarget().loadProgress.get(url);
                if (v != null) {
                    ViewUtils.setGone(v, true);
                    v.setTag(R.string.app_name, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Subclasses supply the root, animation and progress views, the animation resource and the
     * view type; on each bind the holder restores download and playback state and installs the
     * click handler.
     */
    public static abstract class MediaViewHolder<E extends MediaTypeViewListenter> implements MultiTypeViewHolderFactory<E> {

        /**
         * Weak so that holders do not keep the adapter reachable; getTarget() returns null once
         * the adapter is collected, which the map helpers check.
         */
        private WeakReference<MediaFactoryAdapter<E>> target;

        /**
         * 在适配器初始化时项添加
         */
        public MediaViewHolder(MediaFactoryAdapter<E> adapter) {
            target = new WeakReference<MediaFactoryAdapter<E>>(adapter);
        }

        /**
         * Routes the generic multi-type bind to the media-specific init; adapters that are not a
         * MediaFactoryAdapter are ignored.
         */
        public void init(E item, int postion, MultiTypeFactoryAdapter<?> adapter) {
            if (adapter instanceof MediaFactoryAdapter) {
                init(item, postion, (MediaFactoryAdapter<?>) adapter);
            }
        }

        protected abstract View getRootView();

        protected abstract int getAnimationRes();

        protected abstract View getAnimationView();

        protected abstract View progress();

        protected abstract int getViewType();

        /**
         * getAnimationView() and getRootView() must be non-null, or a NullPointerException is
         * thrown before any state is touched.
         */
        public void init(final E item, final int position, final MediaFactoryAdapter<?> adapter) {

            final View animationView = getAnimationView();

            final String url = item.getUr();
            if (animationView == null) {
                throw new NullPointerException("getAnimationView was null");
            }
            View root = getRootView();
            if (root == null) {
                throw new NullPointerException("getRootView was null");
            }

            // Progress state comes first because animationViewStatus starts the animation only
            // when the progress view is not visible.
            progressStatus(url);
            animationViewStatus(url, getCacheAnimationView(url), animationView);

            root.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramView) {
                    // Three outcomes: a cached file is played (and MediaUtil stops it instead if
                    // this URL is already playing); a missing file with no visible spinner
                    // registers the views and starts a download; a missing file while the spinner
                    // shows does nothing, so repeated taps start no duplicate download.
                    try {
                        // The name must match what DownLoadUitl writes, AdapterUtils.encode(url)
                        // plus .amr in the same getMediaDir(), or downloaded files would never be
                        // found here.
                        final File voiceFile = new File(adapter.getMediaDir(), AdapterUtils.encode(url) + ".amr");
                        if (voiceFile.exists()) {
                            //修改最后访问时间
                            voiceFile.setLastModified(System.currentTimeMillis());
                            MediaFactoryAdapter<E> a = getTarget();
                            // The view is registered and tagged before play because MediaUtil.play
                            // fetches it with getCacheAnimationView(url) to start its
                            // AnimationDrawable.
                            putAnimation(url, animationView);
                            animationView.setTag(R.string.app_name, url);
                            a.getMediaUtil().play(voiceFile.getAbsolutePath(), MediaViewHolder.this, url);
                        } else if (!progressVisible()) {
                            animationView.setTag(R.string.app_name, url);
                            progress().setTag(R.string.app_name, url);
                            putProgress(url, progress());
                            putAnimation(url, animationView);
                            DownloadMediaTask task = new DownloadMediaTask(MediaViewHolder.this);
                            task.execute(url);
                            ViewUtils.setGone(progress(), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        /**
         * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
         */
        final boolean progressVisible() {
            View progressView = progress();
            return progressView.getVisibility() == View.VISIBLE;
        }

        /**
         * The view's background must be an AnimationDrawable. The animation is stopped, the
         * drawable detached and the URL tag cleared, and then a fresh drawable is installed by the
         * plain tag set in animationViewStatus: "1" selects getLeftAnimation(), any other value
         * selects gerRightAnimation().
         */
        public void stopAnimation(View view) {
            if (view != null) {
                AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
                animationDrawable.stop();
                // View.setBackground exists from API 16 on; older versions use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    view.setBackground(null);
                } else {
                    view.setBackgroundDrawable(null);
                }
                // Only the keyed URL tag is cleared; the unkeyed tag read next is separate and
                // still holds the view type string.
                view.setTag(R.string.app_name, null);
                String tag = view.getTag().toString();
                if ("1".equals(tag) && getTarget() != null) {
                    view.setBackgroundResource( getTarget().getLeftAnimation());
                } else {
                    view.setBackgroundResource( getTarget().gerRightAnimation());
                }
            }
        }

        /**
         * Returns the animation view last registered for key, or null for a null key or a
         * collected adapter.
         */
        public View getCacheAnimationView(String key) {
            if (key == null || getTarget() == null || getTarget().animationViews == null) {
                return null;
            }
            return getTarget().animationViews.get(key);
        }

        public void removeCacheAnimation(String key) {
            if (key != null && getTarget() != null && getTarget().animationViews != null) {
                getTarget().animationViews.remove(key);
            }

        }

        /**
         * The view's background must already be an AnimationDrawable. If the cached view for url
         * still carries url under the app_name key, this row's URL is the one playing: the view is
         * re-registered and animated unless a download spinner shows. Otherwise the drawable is
         * stopped and replaced with a fresh one from getAnimationRes(), and the view type string
         * goes into the plain tag for stopAnimation.
         */
        private void animationViewStatus(String url, View cacheView, View animationView) {
            AnimationDrawable ani = (AnimationDrawable) animationView.getBackground();
            // Example: a row rebinding to URL A while A plays finds the cached view tagged A and
            // resumes; once playback ends, stopAnimation has cleared that tag, so the row resets.
            if (cacheView != null && url.equals(cacheView.getTag(R.string.app_name))) {
                putAnimation(url, animationView);
                if (!progressVisible()) {
                    ani.start();
                }
            } else {
                ani.stop();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    animationView.setBackground(null);
                } else {
                    animationView.setBackgroundDrawable(null);
                }
                animationView.setTag(String.valueOf(getViewType()));
                animationView.setBackgroundResource(getAnimationRes());
            }
        }

        /**
         * If a progress view registered for url is still tagged with url, that view is passed to
         * setGone with false; otherwise this row's own progress view is passed with true. A null
         * progress() throws, and a null url or collected adapter skips everything.
         */
        private void progressStatus(final String url) {
            if (url != null && getTarget() != null && getTarget().loadProgress != null) {
                View cacheView = getTarget().loadProgress.get(url);
                View progressView = progress();
                if (progressView == null) {
                    throw new NullPointerException("progress return can't null");
                }
                if (cacheView != null && url.equals(cacheView.getTag(R.string.app_name))) {
                    ViewUtils.setGone(cacheView, false);
                } else {
                    ViewUtils.setGone(progressView, true);
                }
            }
        }

        public MediaFactoryAdapter<E> getTarget() {
            return target.get();
        }

        /**
         * Skipped silently once the adapter has been collected.
         */
        final void putProgress(String url, View view) {
            if (getTarget() != null && getTarget().loadProgress != null) {
                getTarget().loadProgress.put(url, view);
            }
        }

        /**
         * Skipped silently once the adapter has been collected; the latest view registered for a
         * URL replaces any earlier one.
         */
        final void putAnimation(String url, View view) {
            if (getTarget() != null && getTarget().animationViews != null) {
                getTarget().animationViews.put(url, view);
            }
        }
    }

}
