/*
 * Shows one row per EquipmentsInfoBean with the device name, and for each row with usable
 * credentials plays the device's P2P stream into the row's live ImageView for two seconds. Each
 * new view holder adds its live and snapshot ImageViews to the lists and gets its own PlayerCore.
 * onBindViewHolder finds the holder's slot by looking up its live ImageView in imgs. toPlay stops
 * that PlayerCore on a worker thread, starts PlayP2P when the stop message comes back, and stops
 * it again after 2000 ms. On Wi-Fi it also copies the last live frame into the snapshot ImageView.
 */
package com.lanriza.facestore.ui.keliu.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Player.Core.PlayerClient;
import com.Player.Core.PlayerCore;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.AppMain;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.EquipmentsInfoBean;
import com.lanriza.facestore.ui.jiankong.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that plays each device's P2P stream into its row. pcs, imgs and imgMains
 * are parallel lists read by view holder index. All three grow once per created ViewHolder.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
    public static boolean isRun = true;
    
    private LayoutInflater inflater;
    private Context mContext;
    private Activity activity;
    private List<EquipmentsInfoBean> mDatas;
    private List<PlayerCore> pcs = new ArrayList<>();
    private List<ImageView> imgs = new ArrayList<>();
    private List<ImageView> imgMains = new ArrayList<>();
    /**
     * Cleared before each snapshot is added, so it holds at most the most recent bitmap.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private AppMain appMain;
    /**
     * Decides in toPlay whether a still frame is captured into the snapshot view after the
     * two-second play.
     */
    private boolean isWifi;
    /**
     * Left null when StaticData.isTest is set.
     */
    private PlayerClient playClient;

    public MyAdapter(Context context, List<EquipmentsInfoBean> data, boolean isWifi, AppMain appMain, Activity activity) {
        this.mContext = context;
        this.mDatas = data;
        this.isWifi = isWifi;
        this.activity = activity;
        inflater = LayoutInflater.from(mContext);
        this.appMain = appMain;
        if (!StaticData.isTest) {
            playClient = new PlayerClient();
        }
    }

    /**
     * Appends the PlayerCore right after the holder appends img to imgs, so the PlayerCore at
     * index n in pcs draws into the ImageView at index n in imgs.
     */
    public void initePlayCore(ImageView mImage) {
        PlayerCore pc = new PlayerCore(mContext);
        pc.InitParam("", -1, mImage);
        pc.SetPPtMode(false);
        pc.isQueryDevInfo = true;
        pcs.add(pc);
    }

    private OnItemClickListener mClickListener;

    // 创建ViewHolder
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_jiankong, parent, false);
        MyViewHolder vh = new MyViewHolder(view, mClickListener);
        return vh;
    }

    // 绑定ViewHolder
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv.setText(mDatas.get(position).fequipmentName);
        // index is the holder's slot in the parallel lists, not the adapter position, and a
        // recycled holder keeps its slot. indexOf cannot return -1 here because every holder
        // registers its img in its constructor.
        final int index = imgs.indexOf(holder.img);

        // && binds tighter than ||, so this reads (umid null and account null) or password null.
        // For example, a null umid with an account and a password set goes to the else branch and
        // plays.
        if (mDatas.get(position).fequipmentUmid == null && mDatas.get(position).fequipmentAccount == null || mDatas.get(position).fequipmentPassword == null) {
            holder.tvNodata.setVisibility(View.VISIBLE);
            holder.tvNodata.setText("参数缺失...");
            holder.imgShow.setVisibility(View.GONE);
        } else {
            holder.tvNodata.setVisibility(View.GONE);
            holder.imgShow.setVisibility(View.VISIBLE);
            if (StaticData.isTest) {
                // In test mode only the visibility changes are applied, and no PlayerCore is
                // touched.
                return;
            }
            toPlay(mDatas.get(position), index);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    // 往指定位置添加条目
    public void addData(int position) {
        // This only notifies the RecyclerView, so the caller must already have inserted the item
        // into the same list at position.
        notifyItemInserted(position);
    }

    // 删除指定位置的条目
    public void deleateData(int position) {
        // Only the data list shrinks. The pcs and imgs slots belong to holders, not positions, so
        // they stay unchanged.
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    // 定义ViewHolder类
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView tv, tvNodata;
        LinearLayout ll;
        ImageView img, imgMain, imgShow;
        private OnItemClickListener mListener;

        MyViewHolder(View view, OnItemClickListener listener) {
            super(view);
            mListener = listener;
            view.setOnClickListener(this);
            tv = (TextView) view.findViewById(R.id.item_list_new_people_nick_name);
            ll = (LinearLayout) view.findViewById(R.id.item_list_new_people_main);
            img = (ImageView) view.findViewById(R.id.imgLive);
            imgMain = (ImageView) view.findViewById(R.id.imgMain);
            tvNodata = (TextView) view.findViewById(R.id.tv_activity_play_p2p_nodata);
            imgShow = (ImageView) view.findViewById(R.id.iv_activity_play_p2p_show);

            // 重新绘制布局
            ViewGroup.LayoutParams params = img.getLayoutParams();
            ((FrameLayout.LayoutParams)params).height = getImageWidth();
            params = imgMain.getLayoutParams();
            ((FrameLayout.LayoutParams)params).height = getImageWidth();

            // Holders are created one at a time, so the nth holder owns index n in imgs, imgMains
            // and pcs.
            imgs.add(img);
            imgMains.add(imgMain);
            initePlayCore(img);
            // The snapshot view stays hidden until the Wi-Fi branch of toPlay puts a captured
            // frame in it.
            imgMain.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onClick(View v) {
            // mListener was fixed when this holder was created, so setOnItemClickListener must be
            // called before holders exist, and it must not be null when a row is tapped.
            mListener.onItemClick(v, getPosition());
        }
    }

    // 自定义点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
    // 设置点击事件监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    // 计算高度
    public int getImageWidth(){
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        float density = outMetrics.density;
        int height = width * 9 / 32;
        return height;
    }

    @SuppressLint("HandlerLeak")
    private void toPlay(final EquipmentsInfoBean bean, final int position) {
        if (isWifi) {
            // This Handler is created on the binding thread, so PlayP2P runs there only after the
            // worker thread in Stop has finished pc.Stop().
            Stop(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    pcs.get(position).PlayP2P(bean.fequipmentUmid, bean.fequipmentAccount, bean.fequipmentPassword, Constants.iChNo, 0);
                    super.handleMessage(msg);
                }
            }, position);
            // Two seconds later this stops the stream. Because Stop runs on a new thread, it then
            // reads the live view's drawing cache while that stop may still be in progress, and
            // shows the frame in the snapshot view.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pcs.get(position).StopPPTAudio();
                    Stop(position);
                    imgs.get(position).setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(imgs.get(position).getDrawingCache());
                    bitmaps.clear();
                    bitmaps.add(bitmap);
                    imgs.get(position).setDrawingCacheEnabled(false);
                    imgMains.get(position).setImageBitmap(bitmap);
                    imgMains.get(position).setVisibility(View.VISIBLE);
                }
            }, 2000);
        } else {
            Stop(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    pcs.get(position).PlayP2P(bean.fequipmentUmid, bean.fequipmentAccount, bean.fequipmentPassword, Constants.iChNo, 0);
                    super.handleMessage(msg);
                }
            }, position);
            // Without Wi-Fi the same two-second play and stop happens, but no frame is captured
            // and the snapshot view stays hidden.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pcs.get(position).StopPPTAudio();
                    Stop(position);
                }
            }, 2000);
        }
    }

    /**
     * Stops playback with no completion callback.
     */
    public void Stop(int pos) {
        Stop(null, pos);
    }

    /**
     * PPT audio is stopped on the caller's thread first, and pc.Stop() then runs on a new thread.
     * The optional handler is sent an empty message 0 after that stop returns.
     */
    public void Stop(final Handler handler, final int position) {
        if (pcs.get(position).GetIsPPT()) {
            pcs.get(position).StopPPTAudio();
        }
        new Thread() {
            @Override
            public void run() {
                pcs.get(position).Stop();
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        }.start();

    }
}
