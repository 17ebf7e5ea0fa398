/*
 * Shows one category of visitor records, chosen by the type letter, in a paged list that pulls 20
 * rows per request through a list presenter and fills the view in showList. The hosting
 * KeliujiluActivity supplies the request filters and holds the sibling pages in its list, which
 * the type-change code reaches by fixed index. Pull-down restarts at page 1 and pull-up steps the
 * page forward, while error steps it back; a short page turns load-more off and adds an end
 * footer. Each row can open a popup to pick a new type, and confirming sends a change request. On
 * success the matching rows leave this page's fangkes and are appended to the target page's list,
 * which is then sorted and redrawn; results from detail screens move a row the same way through
 * onActivityResult.
 */
package com.lanriza.facestore.ui.keliu.activity.keliujilu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.IDialogFun;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.base.NoDoubleItemClickListener;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.FangkeInfoBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForResult;
import com.lanriza.facestore.ui.base.BaseFragment;
import com.lanriza.facestore.ui.kehu.activity.KehuxiangqingActivity;
import com.lanriza.facestore.ui.kehu.activity.NewKehuActivity;
import com.lanriza.facestore.ui.keliu.Comparator.myComprator;
import com.lanriza.facestore.ui.keliu.activity.BigHeadIconActivity;
import com.lanriza.facestore.ui.keliu.activity.KeliujiluActivity;
import com.lanriza.facestore.ui.wode.activity.BaimingdanxiangqingActivity;
import com.lanriza.facestore.utils.HhmUtils;
import com.lanriza.facestore.utils.ToastUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the list view of a BaseListViewPresenterImpl typed on FangkeInfoBean, so mPresenter
 * hands fetched pages to showList and failures to error. Sibling instances held by the host
 * activity are reached through their public fangkes field and their adapter when rows change type.
 */
public class KeliuXinFragment extends BaseFragment<BaseListViewPresenterImpl<FangkeInfoBean>> implements MainContractForListView.View<FangkeInfoBean> {

    /**
     * Rows behind the adapter, in display order. It is public because another instance's result
     * handlers append moved rows to it directly and then sort and redraw it; showList replaces its
     * contents only when the page counter is 1.
     */
    public List<FangkeInfoBean> fangkes = new ArrayList<>();
    /**
     * Category letter for this page, sent as the type filter with every page request. It also
     * picks the row label, which popup menu the identity area opens and which screen a row tap
     * starts. A caller changing it later affects only later requests and later bound rows.
     */
    public String type = "A";
    /**
     * Pull-to-refresh container. finishRefresh and finishLoadMore are called on each path that
     * ends a request, including toSetData when no filter is set, so the spinners stop.
     */
    @BindView(R.id.refresh_fragment_keliuxin)
    RefreshLayout refreshLayout;
    @BindView(R.id.lv_fragment_keliu_xin)
    ListView mSideslipListView;

    /**
     * Shown by showList when fangkes ends up empty and hidden otherwise; the refresh handler
     * clears the rows without touching it, so it keeps its last state until the next page arrives.
     */
    @BindView(R.id.ll_fragment_keliu_xin)
    LinearLayout emptyLayout;

    /**
     * One-based page number sent with each request. Pull-up increments it before requesting, error
     * decrements it for pages above 1, and showList treats 1 as replace and anything else as
     * append. Example: after pages 1 and 2 are shown, a failed pull-up moves it 2 to 3 and back to
     * 2, so the next pull-up asks for page 3 again.
     */
    private int _page = 1;

    /**
     * Built once in initData and kept, because the result handlers of sibling pages call
     * notifyDataSetChanged on it after appending rows.
     */
    private MyAdapter adapter;
    /**
     * Backgrounds for the two image-source tabs in each row. The tab for the active source gets
     * zhuapaiDrawble and the other gets dikuDrawble, and the two are swapped between the tabs to
     * mark which source is chosen.
     */
    private Drawable zhuapaiDrawble;
    private Drawable dikuDrawble;
    /**
     * List position of the row last tapped on page D or C. onActivityResult and ChangeType use it
     * to find that row again, so it refers to fangkes as it was when the screen was started.
     */
    private int nowId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_keliu_xin;
    }

    @Override
    protected void initViews() {
    }


    /**
     * Creates the adapter once, loads the two tab backgrounds, inflates the end-of-list footer and
     * starts the first page request. The footer must exist before showList or the refresh handlers
     * run, since they add and remove it by reference.
     */
    @Override
    protected void initData() {
        if (adapter == null) {
            adapter = new MyAdapter();
            mSideslipListView.setAdapter(adapter);
        }

        // getActivity() must be non-null here. The two drawables are loaded once and shared by
        // every row the adapter binds.
        Resources resources = getActivity().getResources();
        zhuapaiDrawble = resources.getDrawable(R.drawable.shape_zhuapai_bg);
        dikuDrawble = resources.getDrawable(R.drawable.shape_diku_bg);

        mFooterView = View.inflate(getContext(), R.layout.view_footer_end, null);
        toSetData();
    }

    /**
     * Only rewinds the page counter; the rows stay until showList sees page 1 and replaces them.
     */
    public void clearData() {
        _page = 1;
    }

    /**
     * Issues the request for the current page of this type, 20 rows at a time, with the filter and
     * date range read from the hosting KeliujiluActivity. The result arrives later through
     * showList or error, which stop the spinners.
     */
    public void toSetData() {
        KeliujiluActivity activity = (KeliujiluActivity) getActivity();
        // getActivity() is null when the fragment is not attached; returning here avoids reading
        // fields of a missing host.
        if (activity == null) {
            return;
        }
        // An empty _position on the host means no request is sent, and the spinners are stopped
        // instead so a pull gesture does not stay pending. The page size "20" sent here must match
        // the threshold showList uses to detect the last page.
        if (!TextUtils.isEmpty(activity._position)) {
            mPresenter.initListViewContent(MyApiManager.GetApiManager().keliujilu(activity._position, type, String.valueOf(_page), "20", activity.defaultWeekBegin, activity.defaultWeekEnd));
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * The page is reset first so the result replaces the list in showList. Load-more is turned
     * back on, as a pull down does, since a short page for the old store or dates turned it off.
     */
    public void toSetNewData() {
        refreshLayout.setEnableLoadMore(true);
        // The footer is removed so that showList, which adds it after a short page, starts from a
        // list with no footer present.
        mSideslipListView.removeFooterView(mFooterView);
        clearData();
        toSetData();
    }

    /**
     * End-of-list marker view. It is added as a ListView footer when a page comes back shorter
     * than 20 rows and removed whenever load-more is re-enabled, so it is present only while no
     * more pages are expected.
     */
    private View mFooterView;

    /**
     * Wires the row tap, pull-down refresh, pull-up load and scroll listeners. The row tap path
     * depends on type: D opens the new-customer screen, C opens the whitelist detail, and every
     * other type opens the customer detail, with a warning popup first for some rows on page E.
     */
    @Override
    protected void initEvent() {
       mSideslipListView.setOnItemClickListener(new NoDoubleItemClickListener() {
           @Override
           public void NoDoubleItemClickListener(View view, int position) {
               // Positions at or past the row count belong to the footer view that showList adds,
               // which ListView reports as an item too; those taps are ignored.
               if (position >= fangkes.size()) {
                   return;
               }
               // Types D and C remember the tapped position in nowId because their screens report
               // back through onActivityResult, which edits or moves that row.
               if (type.equals("D")) {
                   nowId = position;
                   Intent intent = new Intent(getActivity(), NewKehuActivity.class);
                   intent.putExtra("msg", "new");
                   intent.putExtra("from", "keliu");
                   intent.putExtra("FANGKEINFOBEAN", fangkes.get(position));
                   // Request code 1 is handled in onActivityResult with result code 1000 by moving
                   // the row to the type the returning screen reports.
                   startActivityForResult(intent, 1);
               } else if (type.equals("C")) {
                   nowId = position;
                   Intent intent = new Intent(getActivity(), BaimingdanxiangqingActivity.class);
                   intent.putExtra("fpersonId", fangkes.get(position).getFpersonId());
                   // Request code 3 returns to onActivityResult, which either moves the row or
                   // copies a new name and phone onto it.
                   startActivityForResult(intent, 3);
               } else {
                   if (position >= fangkes.size()) {
                       return;
                   }
                   // Stays empty for ordinary rows, which skips the warning popup. It is filled
                   // only on page E: person type D gives the first label, and person type E with
                   // black type B or C gives one of the other two. Black type A, a null black type
                   // or any other value leaves it empty.
                   String shehuiheimingdanTittle = "";
                   if (type.equals("E") && fangkes.get(position).getFpersonType() != null) {
                       if (fangkes.get(position).getFpersonType().equals("D")) {
                           shehuiheimingdanTittle = "失信人员";
                       } else if (fangkes.get(position).getFpersonType().equals("E") && fangkes.get(position).getFblackType() != null) {
                           if (!fangkes.get(position).getFblackType().equals("A")) {//显示社会黑名单
                               if (fangkes.get(position).getFblackType().equals("B")) {
                                   shehuiheimingdanTittle = "法院黑名单";
                               } else if (fangkes.get(position).getFblackType().equals("C")) {
                                   shehuiheimingdanTittle = "经侦黑名单";
                               }
                           }
                       }
                   }

                   //失信人员或社会黑名单先弹窗提示
                   if (!TextUtils.isEmpty(shehuiheimingdanTittle)) {
                       // The warning popup is built fresh for each tap. Dismissing it by touching
                       // outside does not open the detail screen; only its confirm button does.
                       final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_shehuiheimingdan, null, false);
                       PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                               ViewGroup.LayoutParams.WRAP_CONTENT, true);
                       Button btnOK = contentView.findViewById(R.id.btn_pop_shehuiheimingdan_ok);
                       // The confirm handler reads fangkes at the tapped position when pressed, so
                       // it opens whatever row occupies that position at that moment.
                       btnOK.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               popupWindow.dismiss();
                               Intent detailIntent = new Intent(getActivity(), KehuxiangqingActivity.class);
                               detailIntent.putExtra("id", fangkes.get(position).getFpersonId());
                               detailIntent.putExtra("FANGKEINFOBEAN", fangkes.get(position));
                               startActivityForResult(detailIntent, 1);
                           }
                       });
                       TextView textView = contentView.findViewById(R.id.tv_pop_shehuiheimingdan_text);
                       textView.setText("此人为" + shehuiheimingdanTittle + "，请谨慎交易。");
                       // A transparent background drawable is set together with outside-touchable
                       // so a touch outside the popup dismisses it, which runs the dismiss
                       // listener that restores the window alpha.
                       popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                       popupWindow.setOutsideTouchable(true);
                       popupWindow.setTouchable(true);
                       WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                       Display display = windowManager.getDefaultDisplay();
                       Point point = new Point();
                       if (Build.VERSION.SDK_INT < 17) {
                           display.getSize(point);
                       } else {
                           display.getRealSize(point);
                       }
                       // Width is 80% of the display width in integer math: a 1080-pixel-wide
                       // display gives 1080 * 8 / 10 = 864 pixels. Multiplying first keeps the
                       // remainder; for 1079 pixels the result is 863 rather than 856.
                       popupWindow.setWidth(display.getWidth() * 8 / 10);
                       // The whole activity window is dimmed to 70% alpha while the popup shows;
                       // the dismiss listener sets it back to 1 so the screen does not stay dim
                       // after the popup closes by either route.
                       final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                       params.alpha = 0.7f;
                       getActivity().getWindow().setAttributes(params);//调用系统方法，设置为当前透明度
                       popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                           @Override
                           public void onDismiss() {
                               WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                               params.alpha = 1f;
                               getActivity().getWindow().setAttributes(params);//调用系统方法，设置为当前透明度
                           }
                       });
                       // Shown centered on the decor view so it sits in the middle of the whole
                       // window rather than next to the tapped row.
                       popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                   } else {
                       // Rows without a warning label go straight to the customer detail with the
                       // same request code 1 as the popup path, so both share the onActivityResult
                       // handling.
                       Intent detailIntent = new Intent(getActivity(), KehuxiangqingActivity.class);
                       detailIntent.putExtra("id", fangkes.get(position).getFpersonId());
                       detailIntent.putExtra("FANGKEINFOBEAN", fangkes.get(position));
                       startActivityForResult(detailIntent, 1);
                   }
               }
           }
       });

        // 下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // Pull-down restarts from page 1. Load-more is re-enabled and the footer removed because
        // an earlier short page may have switched them, and the rows are cleared and redrawn
        // before the request so old rows are not shown while it runs.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                KeliuXinFragment.this.refreshLayout.setEnableLoadMore(true);
                mSideslipListView.removeFooterView(mFooterView);
                // Setting the page to 1 here has the same effect as clearData; showList then
                // replaces rather than appends.
                _page = 1;
                fangkes.clear();
                adapter.notifyDataSetChanged();
                toSetData();
            }
        });

        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                _page++;
                toSetData();
            }
        });

        // Only onScroll does anything: it stores the number of visible items, footer included when
        // shown, into scrollCount on each scroll callback.
        mSideslipListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollCount = visibleItemCount;
            }
        });


    }

    /**
     * Latest visible item count from the scroll listener; it is 0 until the first scroll callback.
     */
    int scrollCount = 0;

    @Override
    protected void createPresenter() {
        // The presenter is created typed on FangkeInfoBean; toSetData hands it the API call to run
        // for each page.
        mPresenter = new BaseListViewPresenterImpl<FangkeInfoBean>();
    }


    /**
     * Receives one page. Page 1 replaces the rows and later pages are appended after the existing
     * ones.
     */
    @Override
    public void showList(List<FangkeInfoBean> list) {
        if (_page == 1) {
            fangkes.clear();
        }
        fangkes.addAll(list);
        // The empty layout follows the total row count, not the size of this page, so an empty
        // page 2 after a full page 1 keeps the list visible.
        if (fangkes.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // Both spinners are stopped on each page result, whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // A page with fewer than 20 rows is taken as the last one: load-more is switched off and
        // the end footer is shown. Example: 45 matches give pages of 20, 20 and 5, and only the
        // third disables load-more. With exactly 40 matches a third page of 0 rows is needed
        // before load-more turns off.
        if (list.size() < 20) {
            refreshLayout.setEnableLoadMore(false);
            // Removing before adding keeps a single footer when several short results arrive in a
            // row, for example two refreshes that each return fewer than 20 rows.
            mSideslipListView.removeFooterView(mFooterView);
            mSideslipListView.addFooterView(mFooterView);
        }

    }

    /**
     * Only the spinners stop here, and a failed later page number is stepped back so the next
     * pull-up asks for that page again. The list stays as it is.
     */
    @Override
    public void error() {
        if (_page > 1) {
            _page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Opens the whitelist sub-type dialog from a row popup. The callback object carries the
     * popup's whitelist option and confirm button so the chosen label is written back into the
     * option's text, which the confirm handler later reads to pick the sub-type code.
     */
    private void openWhiteDialog(int position, String _wTpye, TextView textView, TextView tvOk) {
        MyDialogFun2 temp = new MyDialogFun2();
        temp.position = position;
        temp.newType = _wTpye;
        temp.tvText = textView;
        temp.tvOk = tvOk;
        HhmUtils.showNewDialog(getActivity(), R.layout.layout_add_menu,temp);
    }

    /**
     * Callback for a three-choice type dialog keyed on the chosen label. The VIP label sends a
     * change to type B, the blacklist label opens the reason sheet, and the ordinary label depends
     * on the old type. _position and _oldType must be set before the dialog reports a choice.
     */
    public class MyDialogFun extends IDialogFun {
        /**
         * Defaults of -1 and an empty old type; with the empty type the ordinary choice sends
         * nothing, and -1 is not a valid index into fangkes.
         */
        int _position = -1;
        String _oldType = "";

        @Override
        public void getResult(String s) {
            switch (s) {
                case "普通客户":
                    // The ordinary choice acts only for old types B and E: B rows go back to type
                    // A through UpdateKehuType and E rows go through BlackToNormal. For any other
                    // old type no request is made.
                    if (_oldType.equals("B")) {
                        new UpdateKehuType(_position, "A", "");
                    }
                    if (_oldType.equals("E")) {
                        new BlackToNormal(_position);
                    }
                    break;
                case "VIP":
                    new UpdateKehuType(_position, "B", "");
                    break;
                case "黑名单":
                    // The blacklist choice sends nothing itself; evaluateDialog collects the
                    // reason and sends NormalToBlack on confirm.
                    evaluateDialog(_position);
                    break;
            }
        }
    }

    /**
     * Callback for the whitelist sub-type dialog opened from a row popup. It touches only the two
     * TextViews it holds: the chosen label goes into tvText, and on cancel the selection state of
     * tvText and tvOk is set from the text found there.
     */
    public class MyDialogFun2 extends IDialogFun {
        int position;
        String newType;
        TextView tvText;
        TextView tvOk;

        @Override
        public void getResult(String s) {
            // The label written here is what the confirm handlers switch on, so these strings must
            // match their cases.
            tvText.setText(s);
        }

        @Override
        public void cancel() {
            // When the option still reads 白名单, the confirm switches would hit their default and
            // return, so both views are deselected; with any other text a sub-type is in place and
            // both stay selected.
            if (tvText.getText().toString().equals("白名单")) {
                tvText.setSelected(false);
                tvOk.setSelected(false);
            } else {
                tvText.setSelected(true);
                tvOk.setSelected(true);
            }
        }
    }

    /**
     * Reason dialog for the blacklist choice in a row popup, 70% of the screen wide and centered,
     * with separate cancel and confirm buttons. Confirming with a blank reason shows a toast and
     * keeps the dialog open; otherwise the change goes out as type E with the reason, and both the
     * dialog and the row popup close.
     */
    private void openBlackDialog(int position) {
        new TDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_evaluate2)
                .setScreenWidthAspect(getActivity(), 0.7f)
                .setGravity(Gravity.CENTER)
                .addOnClickListener(R.id.btn_evluate_cancel, R.id.btn_evluate)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_evluate_cancel:
                                tDialog.dismiss();
                                break;
                            case R.id.btn_evluate:
                                EditText etReason = (EditText) viewHolder.getView(R.id.editText);
                                if (TextUtils.isEmpty(etReason.getText().toString().trim())) {
                                    ToastUtils.showShortToast(getContext(), "请输入拉黑原因");
                                    return;
                                }
                                // The reason is read before the field is cleared. Trimming is used
                                // only for the blank check, so the text is sent untrimmed.
                                newChangeTypeWhiteOrBlack(position, "E", etReason.getText().toString());
                                etReason.setText("");
                                // popupWindow is the field the row menu stored when it opened, so
                                // the menu that led here closes along with the dialog, and its
                                // dismiss listener resets the row's arrow icon.
                                popupWindow.dismiss();
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Type change with no extra field; the request starts from the UpdateKehuType constructor, so
     * creating the object is the whole call.
     */
    private void newChangeType(int position, String _type) {
        new UpdateKehuType(position, _type, "");
    }

    /**
     * Type change that carries text: for type E it is the blacklist reason and for type C the
     * whitelist sub-type code A to E.
     */
    private void newChangeTypeWhiteOrBlack(int position, String _type, String text) {
        new UpdateKehuType(position, _type, text);
    }

    /**
     * Sends one type change for the person at a list position and, on a successful reply, moves
     * every row with that person's id from this page into the sibling page for the new type. The
     * sibling is found by fixed index in the host's list: B to 0, G to 1, A to 2, F to 3, E to 5
     * and C to 6.
     */
    public class UpdateKehuType extends BaseMultiInterfaceForResult {
        /**
         * Position in fangkes at send time; ToRefresh reads the person id from that position again
         * when the reply arrives.
         */
        private int _id;
        private String _type;

        /**
         * The person id is read from fangkes at the given position, so the position must be valid
         * when the object is created.
         */
        UpdateKehuType(int position, String _type, String text) {
            _id = position;
            this._type = _type;
            Map<String, Object> map = new HashMap<>();
            // Only E and C add a field besides ftype. Example: a whitelist pick of sub-type B
            // sends ftype C with fwhitelistType B, while a move to VIP sends just ftype B.
            if (_type.equals("E")) {
                map.put("fblackReason", text);
            }
            if (_type.equals("C")) {
                map.put("fwhitelistType", text);
            }
            map.put("ftype", _type);
            // The call is handed to initTextViewContent from the base class; ToRefresh below
            // handles the reply.
            initTextViewContent(MyApiManager.GetApiManager().putchangetype(fangkes.get(position).getFpersonId(), BaseRequestBody.GetRequestBody(map)));
        }

        @Override
        protected void ToRefresh(Object o) {
            try {
                BaseGsonBean bean = (BaseGsonBean) o;
                if (bean.getSuccess().equals("true")) {
                    //获取当前客户id
                    String nowid = fangkes.get(_id).getFpersonId();

                    // Collects every row with the same person id, not only the tapped one, so any
                    // other rows for the same person move together.
                    List<FangkeInfoBean> list = new ArrayList<>();
                    //从当前列表中移出该客户
                    Iterator<FangkeInfoBean> iterator = fangkes.iterator();
                    // Removal goes through the iterator so the list can shrink while it is being
                    // walked; removing through fangkes inside this loop would throw
                    // ConcurrentModificationException.
                    while (iterator.hasNext()) {
                        FangkeInfoBean value = iterator.next();
                        if (value.getFpersonId().equals(nowid)) {
                            list.add(value);
                            iterator.remove();
                        }
                    }
                    // This page is redrawn right after the removal and before the target page is
                    // looked up, so the rows vanish here even if a later step throws.
                    adapter.notifyDataSetChanged();

                    //将改个体添加到新的fragment
                    for (FangkeInfoBean b : list) {
                        // The moved rows take the new type, and a move to E also sets black type
                        // A, which page E's adapter shows as the personal blacklist label with the
                        // menu arrow.
                        b.setFpersonType(_type);
                        if (b.getFpersonType().equals("E")) {
                            b.setFblackType("A");
                        }
                    }
                    // getActivity() is cast to KeliujiluActivity, whose list holds the sibling
                    // pages at fixed indexes; index 4 is not the target of any type here.
                    KeliujiluActivity activity = (KeliujiluActivity) getActivity();

                    KeliuXinFragment temp2 = null;
                    switch (_type) {
                        case "A":
                            temp2 = (KeliuXinFragment) activity.list.get(2);
                            break;
                        case "B":
                            temp2 = (KeliuXinFragment) activity.list.get(0);
                            break;
                        case "C":
                            temp2 = (KeliuXinFragment) activity.list.get(6);
                            break;
                        case "G":
                            temp2 = (KeliuXinFragment) activity.list.get(1);
                            break;
                        case "F":
                            temp2 = (KeliuXinFragment) activity.list.get(3);
                            break;
                        case "E":
                            temp2 = (KeliuXinFragment) activity.list.get(5);
                            break;
                    }

                    // Moved rows are appended straight into the target page's own list and that
                    // page's adapter is told to redraw, so the target shows them without a new
                    // request.
                    temp2.fangkes.addAll(list);
                    // Sorting with myComprator puts the appended rows into that page's order
                    // instead of leaving them at the end.
                    Collections.sort(temp2.fangkes, new myComprator());
                    temp2.adapter.notifyDataSetChanged();
                } else {
                    // On a failed reply the row stays where it is and only the server's message is
                    // shown.
                    ToastUtils.showShortToast(getContext(), bean.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This posts the person id and reason to the blacklist call. On success, the matching rows
     * move to list index 5 with type E and fblackType A.
     */
    public class NormalToBlack extends BaseMultiInterfaceForResult {
        private int _id;


        /**
         * Reads the person id from the row at the position and sends it with the reason; ToRefresh
         * handles the reply.
         */
        NormalToBlack(int position, String text) {
            _id = position;
            Map<String, Object> map = new HashMap<>();
            map.put("fpersonId", fangkes.get(position).getFpersonId());
            map.put("fblackReason", text);
            initTextViewContent(MyApiManager.GetApiManager().postblacklist(BaseRequestBody.GetRequestBody(map)));
        }

        @Override
        protected void ToRefresh(Object o) {
            try {
                BaseGsonBean bean = (BaseGsonBean) o;
                // A reply counts as success only when getSuccess is the string "true"; otherwise
                // the toast shows getMsg and the rows stay on this page.
                if (bean.getSuccess().equals("true")) {
                    //获取当前客户id
                    String nowid = fangkes.get(_id).getFpersonId();

                    List<FangkeInfoBean> list = new ArrayList<>();
                    //从当前列表中移出该客户
                    Iterator<FangkeInfoBean> iterator = fangkes.iterator();
                    while (iterator.hasNext()) {
                        FangkeInfoBean value = iterator.next();
                        if (value.getFpersonId().equals(nowid)) {
                            list.add(value);
                            iterator.remove();
                        }
                    }
                    adapter.notifyDataSetChanged();

                    //将改个体添加到新的fragment
                    for (FangkeInfoBean b : list) {
                        // Black type A goes with type E so page E's adapter treats the moved rows
                        // as personal blacklist entries, the only rows there that get an identity
                        // menu.
                        b.setFpersonType("E");
                        b.setFblackType("A");
                    }
                    KeliujiluActivity activity = (KeliujiluActivity) getActivity();

                    KeliuXinFragment temp2 = (KeliuXinFragment) activity.list.get(5);
                    temp2.fangkes.addAll(list);

                    Collections.sort(temp2.fangkes, new myComprator());
                    temp2.adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToast(getContext(), bean.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This sends the person id with an empty body to the blacklist removal call. On success, the
     * matching rows move to list index 2 with type A.
     */
    public class BlackToNormal extends BaseMultiInterfaceForResult {
        private int _id;
        private String _type;

        BlackToNormal(int position) {
            _id = position;
            _type = type;
            Map<String, Object> map = new HashMap<>();
            // The person id travels in the call itself and the body is built from an empty map.
            initTextViewContent(MyApiManager.GetApiManager().deleteblacklist(fangkes.get(position).getFpersonId(), BaseRequestBody.GetRequestBody(map)));
        }

        @Override
        protected void ToRefresh(Object o) {
            try {
                BaseGsonBean bean = (BaseGsonBean) o;
                if (bean.getSuccess().equals("true")) {
                    //获取当前客户id
                    String nowid = fangkes.get(_id).getFpersonId();

                    List<FangkeInfoBean> list = new ArrayList<>();
                    //从当前列表中移出该客户
                    Iterator<FangkeInfoBean> iterator = fangkes.iterator();
                    while (iterator.hasNext()) {
                        FangkeInfoBean value = iterator.next();
                        if (value.getFpersonId().equals(nowid)) {
                            list.add(value);
                            iterator.remove();
                        }
                    }
                    adapter.notifyDataSetChanged();

                    //将改个体添加到新的fragment
                    for (FangkeInfoBean b : list) {
                        // Only the person type is reset to A; the adapter and the row tap handler
                        // read black type only on page E.
                        b.setFpersonType("A");
                    }
                    KeliujiluActivity activity = (KeliujiluActivity) getActivity();

                    // Index 2 is the slot UpdateKehuType and ChangeType also use for type A.
                    KeliuXinFragment temp2 = (KeliuXinFragment) activity.list.get(2);
                    temp2.fangkes.addAll(list);
                    Collections.sort(temp2.fangkes, new myComprator());
                    temp2.adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToast(getContext(), bean.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Most recently opened row menu, shared by all rows. Each identity-area tap replaces it, and
     * openBlackDialog closes whichever one it holds.
     */
    PopupWindow popupWindow;

    /**
     * Bottom sheet asking for a blacklist reason, full screen width, with only the confirm button
     * wired. It opens the soft keyboard on its input and, on confirm, sends NormalToBlack for the
     * given position with the typed reason.
     */
    public void evaluateDialog(int _position) {
        new TDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_evaluate2)
                .setScreenWidthAspect(getContext(), 1.0f)
                .setGravity(Gravity.BOTTOM)
                .addOnClickListener(R.id.btn_evluate)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText editText = viewHolder.getView(R.id.editText);
                        editText.requestFocus();
                        // The keyboard request is posted so it runs after the sheet's view is
                        // attached and has focus; calling showSoftInput before that can have no
                        // effect.
                        editText.post(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(editText, 0);
                            }
                        });
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        EditText editText = viewHolder.getView(R.id.editText);
                        String etEvaluate = editText.getText().toString();
                        // A reason that is blank after trimming shows a toast and keeps the sheet
                        // open; the untrimmed text is what gets sent.
                        if (TextUtils.isEmpty(etEvaluate.trim())) {
                            ToastUtils.showShortToast(getContext(), "请输入拉黑原因");
                            return;
                        }
                        // The field is cleared and the sheet dismissed before the request object
                        // is created, so the request goes out after the sheet has closed.
                        editText.setText("");
                        tDialog.dismiss();
                        new NormalToBlack(_position, etEvaluate);//拉黑原因
                    }
                })
                .create()
                .show();
    }

    /**
     * Handles the two request codes started from row taps. Both act only on result code 1000;
     * other result codes, such as the cancel result of a back press, change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 reads type, name and phone from the extras and moves the row at nowId to the page
        // for that type with the new name and phone. data must carry extras here, since the bundle
        // is used without a null check.
        if (requestCode == 1 && resultCode == 1000) {
            Bundle bundle = data.getExtras();
            ChangeType(bundle.getString("type"), bundle.getString("name"), bundle.getString("phone"));
        }
        if (requestCode == 3 && resultCode == 1000) {
            Bundle bundle = data.getExtras();
            // For code 3, a reply without extras moves the row at nowId through ChangeType as type
            // C with name and phone both set to 无. A reply with both name and phone updates that
            // row in place and redraws, and a reply with only one of them changes nothing.
            if (bundle == null) {
                ChangeType("C", "无", "无");
            } else if (bundle.containsKey("name") && bundle.containsKey("phone")) {
                fangkes.get(nowId).setFvisitName(bundle.getString("name"));
                fangkes.get(nowId).setFphone(bundle.getString("phone"));
                adapter.notifyDataSetChanged();
            }
        }
    }

    //把当前客户移到对应类型的列表中
    private void ChangeType(String newType, String name, String phone) {
        // Rewrites the row at nowId, removes it from this page and appends it to the sibling page
        // chosen by newType, then sorts and redraws that page. Any exception, such as an index
        // that no longer exists, is caught and printed.
        try {
            KeliujiluActivity activity = (KeliujiluActivity) getActivity();
            KeliuXinFragment temp2 = null;
            FangkeInfoBean bean = fangkes.get(nowId);
            bean.setFvisitName(name);
            bean.setFphone(phone);
            // remove(int) takes the row out by position, so nowId must still point at the same row
            // it did when the screen was opened.
            fangkes.remove(nowId);
            adapter.notifyDataSetChanged();
            // Indexes follow the page order KeliujiluActivity fills list in, as in UpdateKehuType.
            switch (newType) {
                case "A":
                    temp2 = (KeliuXinFragment) activity.list.get(2);
                    break;
                case "B":
                    temp2 = (KeliuXinFragment) activity.list.get(0);
                    break;
                case "C":
                    temp2 = (KeliuXinFragment) activity.list.get(6);
                    break;
                case "D":
                    temp2 = (KeliuXinFragment) activity.list.get(5);
                    break;
                case "E":
                    temp2 = (KeliuXinFragment) activity.list.get(5);
                    break;
                case "F":
                    temp2 = (KeliuXinFragment) activity.list.get(3);
                    break;
                case "G":
                    temp2 = (KeliuXinFragment) activity.list.get(1);
                    break;
            }
            // Only this one row moves and its person type field is left as it was; on pages other
            // than E the row label comes from the page type, not from that field.
            temp2.fangkes.add(bean);
            Collections.sort(temp2.fangkes, new myComprator());
            temp2.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter over fangkes. Row ids are positions, and every bind rebuilds the click listeners
     * because ListView reuses row views across positions.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fangkes.size();
        }

        @Override
        public Object getItem(int position) {
            return fangkes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are list positions, so they shift when rows are removed or moved out.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            final ViewHolder holder;
            // A new row view has its child views looked up once and stored in a ViewHolder tag;
            // recycled views reuse the tag, so everything set below must be set on every bind or a
            // recycled row shows old values.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_listview, null);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_item_fangke_phone);
                holder.tvVisittime = (TextView) convertView.findViewById(R.id.tv_item_fangke_visittime);
                holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_item_fangke_head);
                holder.ivSex = (ImageView) convertView.findViewById(R.id.iv_item_fangke_sex);
                holder.tvShenfen = (TextView) convertView.findViewById(R.id.tv_item_fangke_shenfen);
                holder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
                holder.tvZhuapai = (TextView) convertView.findViewById(R.id.tv_item_fangke_zhuapai);
                holder.tvDiku = (TextView) convertView.findViewById(R.id.tv_item_fangke_diku);
                holder.llChoose = (LinearLayout) convertView.findViewById(R.id.ll_item_fangke_choose);
                holder.llShenfen = (LinearLayout) convertView.findViewById(R.id.ll_item_fangke_shenfen);
                holder.ivXiala = convertView.findViewById(R.id.iv_item_fangke_xiala);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //判断null
            if (fangkes.get(position).getFvisitName() == null) {
                // Null name, phone, visit time and count each show a placeholder instead of an
                // empty field: 无 for the text fields and 0 for the count.
                holder.textView.setText("无");
            } else {
                holder.textView.setText(fangkes.get(position).getFvisitName());
            }
            // An 11-character phone is split 3-4-4, so 12345678901 becomes 123-4567-8901. Any
            // other length is shown unchanged.
            if ((fangkes.get(position).getFphone() == null) || TextUtils.isEmpty(fangkes.get(position).getFphone())) {//显示手机号
                holder.tvPhone.setText("无");
            } else {
                String tempPhone = fangkes.get(position).getFphone();
                if (tempPhone.length() == 11) {
                    holder.tvPhone.setText(tempPhone.substring(0, 3) + "-" + tempPhone.substring(3, 7) + "-" + tempPhone.substring(7));
                } else holder.tvPhone.setText(tempPhone);
            }
            if (fangkes.get(position).getFvisitTime() == null) {
                holder.tvVisittime.setText("无");
            } else {
                holder.tvVisittime.setText(fangkes.get(position).getFvisitTime());
            }
            if (fangkes.get(position).getFcount() == null) {
                holder.tvCount.setText("0");
            } else {
                holder.tvCount.setText(fangkes.get(position).getFcount());//到访次数
            }
            // Gender A shows the nan image and B shows the nv image. Any other gender hides the icon.
            if (fangkes.get(position).getFgender() == null) {
                // The gender icon is hidden for null and for any code other than A or B, and each
                // visible icon is decoded from resources on every bind.
                holder.ivSex.setVisibility(View.GONE);
            } else if (fangkes.get(position).getFgender().equals("A")) {
                holder.ivSex.setVisibility(View.VISIBLE);
                holder.ivSex.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.nan));
            } else if (fangkes.get(position).getFgender().equals("B")) {
                holder.ivSex.setVisibility(View.VISIBLE);
                holder.ivSex.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.nv));
            } else {
                holder.ivSex.setVisibility(View.GONE);
            }


            //默认显示抓拍图片
            holder.tvZhuapai.setBackground(zhuapaiDrawble);
            // Each bind resets the tabs to the capture-image state, matching the capture image
            // loaded into the head view at the end of the bind.
            holder.tvDiku.setBackground(dikuDrawble);
            // On page E the label comes from the row's own person and black types: person type D
            // and social blacklist rows get their labels with the menu arrow hidden, and black
            // type A gets the personal label with the arrow shown. On every other page the arrow
            // is shown and the page-type switch below sets the label.
            if (type.equals("E") && fangkes.get(position).getFpersonType() != null) {
                //身份
                if (fangkes.get(position).getFpersonType().equals("D")) {
                    holder.tvShenfen.setText("失信人员");
                    holder.ivXiala.setVisibility(View.GONE);
                } else if (fangkes.get(position).getFpersonType().equals("E") && fangkes.get(position).getFblackType() != null) {
                    if (fangkes.get(position).getFblackType().equals("A")) {
                        holder.tvShenfen.setText("个人黑名单");
                        holder.ivXiala.setVisibility(View.VISIBLE);

                    } else {
                        holder.tvShenfen.setText("社会黑名单");
                        holder.ivXiala.setVisibility(View.GONE);
                    }
                }

            } else {
                holder.ivXiala.setVisibility(View.VISIBLE);
            }

            // Page D hides the whole tab strip. On other pages the two tabs swap backgrounds and
            // load either the capture image or the base image into the head view.
            if (!type.equals("D")) {
                holder.tvZhuapai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.tvZhuapai.setBackground(zhuapaiDrawble);
                        holder.tvDiku.setBackground(dikuDrawble);
                        String fangkeLogo = StaticData.baseImageUrl + fangkes.get(position).getFimageUrl();
                        // Glide is started from the fragment's mContext cast to Activity, so the
                        // load follows that activity's lifecycle.
                        Glide.with((Activity) KeliuXinFragment.this.mContext).load(fangkeLogo).into(holder.ivHead);
                    }
                });
                holder.tvDiku.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Swapping the drawables marks the base-image tab as chosen; the next bind
                        // puts them back.
                        holder.tvZhuapai.setBackground(dikuDrawble);
                        holder.tvDiku.setBackground(zhuapaiDrawble);
                        String fangkeLogo = StaticData.baseImageUrl + fangkes.get(position).getFbaseImageUrl();
                        Glide.with((Activity) KeliuXinFragment.this.mContext).load(fangkeLogo).into(holder.ivHead);
                    }
                });
            } else {
                holder.llChoose.setVisibility(View.GONE);
            }

            // A second name for holder used by the popup listeners; holder is already final, so
            // both refer to the same ViewHolder.
            ViewHolder finalHolder = holder;

            //点击头像事件
            holder.ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enlarged view gets two addresses: old is the base image, or an empty
                    // string when the row has none, and now is the capture image.
                    Intent intent = new Intent(getActivity(), BigHeadIconActivity.class);
                    if (fangkes.get(position).getFbaseImageUrl() == null) {
                        intent.putExtra("old", "");
                    } else {
                        intent.putExtra("old", StaticData.baseImageUrl + fangkes.get(position).getFbaseImageUrl());

                    }
                    intent.putExtra("now", StaticData.baseImageUrl + fangkes.get(position).getFimageUrl());
                    startActivity(intent);
                }
            });

            // Labels by page type. There is no case for E, so page E keeps the label chosen from
            // the row's own types above.
            switch (type) {//根据不同列表显示不同身份
                case "A":
                    holder.tvShenfen.setText("普通客户");
                    break;
                case "B":
                    holder.tvShenfen.setText("VIP客户");
                    break;
                case "C":
                    // Whitelist rows are labeled by sub-type A to E, and a null sub-type shows the
                    // plain whitelist label.
                    if (fangkes.get(position).getFwhiteType() == null) {
                        holder.tvShenfen.setText("白名单");
                        break;
                    }
                    switch (fangkes.get(position).getFwhiteType()) {
                        case "A":
                            holder.tvShenfen.setText("店员");
                            break;
                        case "B":
                            holder.tvShenfen.setText("老板");
                            break;
                        case "C":
                            holder.tvShenfen.setText("朋友");
                            break;
                        case "D":
                            holder.tvShenfen.setText("市场工作人员");
                            break;
                        case "E":
                            holder.tvShenfen.setText("其它");
                            break;
                    }
                    break;
                case "D":
                    holder.tvShenfen.setText("新客");
                    // New-visitor rows hide the identity area entirely, and none of the menu
                    // blocks below is set up for page D.
                    holder.llShenfen.setVisibility(View.GONE);
                    break;
                case "G":
                    holder.tvShenfen.setText("意向客户");
                    break;
                case "F":
                    holder.tvShenfen.setText("业务员");
                    break;
            }

            //选中的人员类型
            final String[] _type = {""};

            //选择身份
            if (type.equals("B")) {//显示修改VIP客户菜单
                // Tapping the identity area opens a menu of the other types next to the row; the
                // arrow shows the up icon while it is open and the down icon after dismiss. Option
                // taps store a letter in _type, a one-element array so the anonymous listeners can
                // change it; a fresh array is made on every bind, so a pick lasts only until the
                // row is rebound.
                holder.llShenfen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Example at density 3: a 1080-pixel-wide screen and an identity area 240
                        // px wide, with its top at y 600 and 66 px tall, give x = 1080 - 240 = 840
                        // and y = 666. The shifts of 30 px and 60 px then place the menu at 810,
                        // 606. The identity area is what gets measured, not the menu, so the
                        // menu's 187 dp width does not enter the math.
                        int[] location = calculatePopWindowPos(v, finalHolder.llShenfen);
                        int chaju = HhmUtils.dpToPx(getContext(), 10);//差距
                        location[0] -= chaju;

                        finalHolder.ivXiala.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.shangla_red));
                        // 加载弹出框的布局
                        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_person_type_vip, null);
                        // Fixed size of 187 by 172 dp. Focusable is true, so with the background
                        // drawable set below a touch outside closes the menu.
                        popupWindow = new PopupWindow(contentView, HhmUtils.dpToPx(getContext(), 187),
                                HhmUtils.dpToPx(getContext(), 172), true);
                        popupWindow.setTouchable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable());
                        // Gravity TOP|START makes the two offsets window coordinates measured from
                        // the top-left corner.
                        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.START, location[0], location[1] - HhmUtils.dpToPx(KeliuXinFragment.this.getContext(), 20));
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                finalHolder.ivXiala.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.xiala_red));
                            }
                        });
                        TextView tvOk = contentView.findViewById(R.id.tv_layout_person_type_vip_ok);
                        TextView tvPotential = contentView.findViewById(R.id.tv_layout_person_type_vip_potential);
                        TextView tvNormal = contentView.findViewById(R.id.tv_layout_person_type_vip_normal);
                        TextView tvSalesman = contentView.findViewById(R.id.tv_layout_person_type_vip_salesman);
                        TextView tvBlack = contentView.findViewById(R.id.tv_layout_person_type_vip_black);
                        TextView tvWhite = contentView.findViewById(R.id.tv_layout_person_type_vip_white);

                        //确定修改
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Confirm with A, G or F changes the type at once and closes the
                                // menu. D opens the reason dialog and leaves the menu open for
                                // that dialog to close. C maps the whitelist option's current
                                // label to a sub-type code A to E and sends it. With nothing
                                // picked, _type is empty and confirm does nothing.
                                if (_type[0].equals("A") || _type[0].equals("G") || _type[0].equals("F")) {
                                    //普通客户
                                    //潜在客户
                                    //业务员
                                    //修改类型
                                    newChangeType(position, _type[0]);
                                    popupWindow.dismiss();
                                } else if (_type[0].equals("D")) {
                                    //失信人员
                                    //打开对话框
                                    openBlackDialog(position);
                                } else if (_type[0].equals("C")) {//白名单

                                    //转为白名单
                                    switch (tvWhite.getText().toString()) {
                                        // These five labels are the texts the whitelist dialog
                                        // writes into the option through MyDialogFun2.getResult;
                                        // each maps to the code sent as fwhitelistType.
                                        case "店员":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "A");
                                            break;
                                        case "老板":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "B");
                                            break;

                                        case "朋友":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "C");
                                            break;
                                        case "市场工作人员":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "D");
                                            break;
                                        case "其他":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "E");
                                            break;
                                        // Returning here skips the dismiss, so the menu stays open
                                        // when the option carries no known sub-type label.
                                        default:
                                            return;
                                    }
                                    popupWindow.dismiss();

                                }
                            }
                        });
                        //潜在客户
                        tvPotential.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvPotential.setSelected(true);
                                tvOk.setSelected(true);
                                tvNormal.setSelected(false);
                                tvSalesman.setSelected(false);
                                tvBlack.setSelected(false);
                                tvWhite.setSelected(false);
                                // Each option tap marks itself and confirm as selected and clears
                                // the other options, so only the last option picked shows as
                                // chosen.
                                _type[0] = "G";
                            }
                        });
                        tvNormal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvNormal.setSelected(true);
                                tvOk.setSelected(true);
                                tvPotential.setSelected(false);
                                tvSalesman.setSelected(false);
                                tvBlack.setSelected(false);
                                tvWhite.setSelected(false);
                                _type[0] = "A";
                            }
                        });
                        tvSalesman.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvSalesman.setSelected(true);
                                tvOk.setSelected(true);
                                tvPotential.setSelected(false);
                                tvNormal.setSelected(false);
                                tvBlack.setSelected(false);
                                tvWhite.setSelected(false);
                                _type[0] = "F";
                            }
                        });
                        tvBlack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvBlack.setSelected(true);
                                tvOk.setSelected(true);
                                tvPotential.setSelected(false);
                                tvSalesman.setSelected(false);
                                tvNormal.setSelected(false);
                                tvWhite.setSelected(false);
                                _type[0] = "D";
                            }
                        });
                        tvWhite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvWhite.setSelected(true);
                                tvOk.setSelected(true);
                                tvPotential.setSelected(false);
                                tvSalesman.setSelected(false);
                                tvNormal.setSelected(false);
                                tvBlack.setSelected(false);
                                // Choosing whitelist opens the sub-type dialog at once; confirm
                                // sends only after that dialog has written a known label into this
                                // option.
                                _type[0] = "C";
                                //打开输入框
                                openWhiteDialog(position, "C", tvWhite, tvOk);
                            }
                        });
                    }
                });
            }
            if (type.equals("A")) {//普通
                holder.llShenfen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Page A's menu uses the same popup size, position math and arrow handling
                        // as the VIP menu, with VIP in place of ordinary among the options.
                        finalHolder.ivXiala.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.shangla_red));

                        // 加载弹出框的布局
                        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_person_type_normal, null);
                        popupWindow = new PopupWindow(contentView, HhmUtils.dpToPx(getContext(), 187),
                                HhmUtils.dpToPx(getContext(), 172), true);
                        popupWindow.setTouchable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable());
                        int[] location = calculatePopWindowPos(v, finalHolder.llShenfen);
                        int chaju = HhmUtils.dpToPx(getContext(), 10);
                        location[0] -= chaju;
                        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.START, location[0], location[1] - HhmUtils.dpToPx(KeliuXinFragment.this.getContext(), 20));

                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                finalHolder.ivXiala.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.xiala_red));
                            }
                        });
                        TextView tvOk = contentView.findViewById(R.id.tv_layout_person_type_normal_ok);
                        TextView tvPotential = contentView.findViewById(R.id.tv_layout_person_type_normal_potential);
                        TextView tvVip = contentView.findViewById(R.id.tv_layout_person_type_normal_vip);
                        TextView tvSalesman = contentView.findViewById(R.id.tv_layout_person_type_normal_salesman);
                        TextView tvBlack = contentView.findViewById(R.id.tv_layout_person_type_normal_black);
                        TextView tvWhite = contentView.findViewById(R.id.tv_layout_person_type_normal_white);

                        //确定修改
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Confirm sends B, G or F directly, and D and C follow the same
                                // reason-dialog and whitelist-label paths as on the VIP page.
                                if (_type[0].equals("B") ||_type[0].equals("G") || _type[0].equals("F")) {
                                    //VIP客户
                                    //潜在客户
                                    //业务员
                                    //修改类型
                                    newChangeType(position, _type[0]);
                                    popupWindow.dismiss();
                                } else if (_type[0].equals("D")) {
                                    //失信人员
                                    //打开对话框
                                    openBlackDialog(position);
                                } else if (_type[0].equals("C")) {//白名单

                                    //普通转白名单
                                    switch (tvWhite.getText().toString()) {
                                        case "店员":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "A");
                                            break;
                                        case "老板":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "B");
                                            break;

                                        case "朋友":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "C");
                                            break;
                                        case "市场工作人员":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "D");
                                            break;
                                        case "其他":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "E");
                                            break;
                                        default:
                                            return;
                                    }
                                    popupWindow.dismiss();

                                }
                            }
                        });
                        //潜在客户
                        tvPotential.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvPotential.setSelected(true);
                                tvOk.setSelected(true);
                                tvVip.setSelected(false);
                                tvSalesman.setSelected(false);
                                tvBlack.setSelected(false);
                                tvWhite.setSelected(false);
                                _type[0] = "G";
                            }
                        });
                        tvVip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvVip.setSelected(true);
                                tvOk.setSelected(true);
                                tvPotential.setSelected(false);
                                tvSalesman.setSelected(false);
                                tvBlack.setSelected(false);
                                tvWhite.setSelected(false);
                                _type[0] = "B";
                            }
                        });
                        tvSalesman.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvSalesman.setSelected(true);
                                tvOk.setSelected(true);
                                tvPotential.setSelected(false);
                                tvVip.setSelected(false);
                                tvBlack.setSelected(false);
                                tvWhite.setSelected(false);
                                _type[0] = "F";
                            }
                        });
                        tvBlack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvBlack.setSelected(true);
                                tvOk.setSelected(true);
                                tvPotential.setSelected(false);
                                tvSalesman.setSelected(false);
                                tvVip.setSelected(false);
                                tvWhite.setSelected(false);
                                _type[0] = "D";
                            }
                        });
                        tvWhite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvWhite.setSelected(true);
                                tvOk.setSelected(true);
                                tvPotential.setSelected(false);
                                tvSalesman.setSelected(false);
                                tvVip.setSelected(false);
                                tvBlack.setSelected(false);
                                _type[0] = "C";
                                //打开输入框
                                openWhiteDialog(position, "C", tvWhite, tvOk);
                            }
                        });
                    }
                });
            }

            // The whitelist page's menu offers ordinary, intention, salesman, blacklist and VIP;
            // it has no whitelist option, so confirm handles only direct changes and D.
            if (type.equals("C")) {//白名单
                holder.llShenfen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalHolder.ivXiala.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.shangla_red));

                        // 加载弹出框的布局
                        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_person_type_white, null);
                        popupWindow = new PopupWindow(contentView, HhmUtils.dpToPx(getContext(), 187),
                                HhmUtils.dpToPx(getContext(), 172), true);
                        popupWindow.setTouchable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable());
                        int[] location = calculatePopWindowPos(v, finalHolder.llShenfen);
                        int chaju = HhmUtils.dpToPx(getContext(), 10);
                        location[0] -= chaju;
                        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.START, location[0], location[1] - HhmUtils.dpToPx(KeliuXinFragment.this.getContext(), 20));
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                finalHolder.ivXiala.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.xiala_red));
                            }
                        });
                        TextView tvOk = contentView.findViewById(R.id.tv_layout_person_type_white_ok);
                        TextView tvPotential = contentView.findViewById(R.id.tv_layout_person_type_white_potential);
                        TextView tvNormal = contentView.findViewById(R.id.tv_layout_person_type_white_normal);
                        TextView tvSalesman = contentView.findViewById(R.id.tv_layout_person_type_white_salesman);
                        TextView tvBlack = contentView.findViewById(R.id.tv_layout_person_type_white_black);
                        TextView tvVip = contentView.findViewById(R.id.tv_layout_person_type_white_vip);

                        //确定修改
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // A, G, F and B send a type change and close the menu, D opens the
                                // reason dialog, and nothing else acts.
                                if (_type[0].equals("A") || _type[0].equals("G") || _type[0].equals("F") || _type[0].equals("B")) {
                                    //普通客户
                                    //潜在客户
                                    //业务员
                                    //VIP客户
                                    //修改类型
                                    newChangeType(position, _type[0]);
                                    popupWindow.dismiss();
                                } else if (_type[0].equals("D")) {
                                    //失信人员
                                    //打开对话框
                                    openBlackDialog(position);
                                }
                            }
                        });
                        //潜在客户
                        tvPotential.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvPotential.setSelected(true);
                                tvOk.setSelected(true);
                                tvNormal.setSelected(false);
                                tvSalesman.setSelected(false);
                                tvBlack.setSelected(false);
                                tvVip.setSelected(false);
                                _type[0] = "G";
                            }
                        });
                        tvNormal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvNormal.setSelected(true);
                                tvOk.setSelected(true);
                                tvPotential.setSelected(false);
                                tvSalesman.setSelected(false);
                                tvBlack.setSelected(false);
                                tvVip.setSelected(false);
                                _type[0] = "A";
                            }
                        });
                        tvSalesman.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvSalesman.setSelected(true);
                                tvOk.setSelected(true);
                                tvPotential.setSelected(false);
                                tvNormal.setSelected(false);
                                tvBlack.setSelected(false);
                                tvVip.setSelected(false);
                                _type[0] = "F";
                            }
                        });
                        tvBlack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvBlack.setSelected(true);
                                tvOk.setSelected(true);
                                tvPotential.setSelected(false);
                                tvSalesman.setSelected(false);
                                tvNormal.setSelected(false);
                                tvVip.setSelected(false);
                                _type[0] = "D";
                            }
                        });
                        tvVip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvVip.setSelected(true);
                                tvOk.setSelected(true);
                                tvPotential.setSelected(false);
                                tvSalesman.setSelected(false);
                                tvNormal.setSelected(false);
                                tvBlack.setSelected(false);
                                _type[0] = "B";
                            }
                        });
                    }
                });
            }
            // The salesman page's menu offers intention, ordinary, VIP, blacklist and whitelist,
            // with the same confirm paths as the VIP page but without F.
            if (type.equals("F")) {//业务员
                holder.llShenfen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int[] location = calculatePopWindowPos(v, finalHolder.llShenfen);
                        int chaju = HhmUtils.dpToPx(getContext(), 10);//差距
                        location[0] -= chaju;
                        finalHolder.ivXiala.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.shangla_red));

                        // 加载弹出框的布局
                        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_person_type_salesman, null);
                        popupWindow = new PopupWindow(contentView, HhmUtils.dpToPx(getContext(), 187),
                                HhmUtils.dpToPx(getContext(), 172), true);
                        popupWindow.setTouchable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable());
                        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.START, location[0], location[1] - HhmUtils.dpToPx(KeliuXinFragment.this.getContext(), 20));
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                finalHolder.ivXiala.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.xiala_red));
                            }
                        });
                        TextView tvOk = contentView.findViewById(R.id.tv_layout_person_type_salesman_ok);
                        TextView tvPotential = contentView.findViewById(R.id.tv_layout_person_type_salesman_potential);
                        TextView tvNormal = contentView.findViewById(R.id.tv_layout_person_type_salesman_normal);
                        TextView tvVip = contentView.findViewById(R.id.tv_layout_person_type_salesman_vip);
                        TextView tvBlack = contentView.findViewById(R.id.tv_layout_person_type_salesman_black);
                        TextView tvWhite = contentView.findViewById(R.id.tv_layout_person_type_salesman_white);

                        //确定修改
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (_type[0].equals("A") || _type[0].equals("G") || _type[0].equals("B")) {
                                    //普通客户
                                    //潜在客户
                                    //VIP客户
                                    //修改类型
                                    newChangeType(position, _type[0]);
                                    popupWindow.dismiss();
                                } else if (_type[0].equals("D")) {
                                    //失信人员
                                    //打开对话框
                                    openBlackDialog(position);
                                } else if (_type[0].equals("C")) {//白名单

                                    //转为白名单
                                    switch (tvWhite.getText().toString()) {
                                        case "店员":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "A");
                                            break;
                                        case "老板":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "B");
                                            break;

                                        case "朋友":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "C");
                                            break;
                                        case "市场工作人员":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "D");
                                            break;
                                        case "其他":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "E");
                                            break;
                                        default:
                                            return;
                                    }
                                    popupWindow.dismiss();

                                }
                            }
                        });
                        //潜在客户
                        tvPotential.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvPotential.setSelected(true);
                                tvOk.setSelected(true);
                                tvNormal.setSelected(false);
                                tvVip.setSelected(false);
                                tvBlack.setSelected(false);
                                tvWhite.setSelected(false);
                                _type[0] = "G";
                            }
                        });
                        tvNormal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvNormal.setSelected(true);
                                tvOk.setSelected(true);
                                tvPotential.setSelected(false);
                                tvVip.setSelected(false);
                                tvBlack.setSelected(false);
                                tvWhite.setSelected(false);
                                _type[0] = "A";
                            }
                        });
                        tvVip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvVip.setSelected(true);
                                tvOk.setSelected(true);
                                tvPotential.setSelected(false);
                                tvNormal.setSelected(false);
                                tvBlack.setSelected(false);
                                tvWhite.setSelected(false);
                                _type[0] = "B";
                            }
                        });
                        tvBlack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvBlack.setSelected(true);
                                tvOk.setSelected(true);
                                tvPotential.setSelected(false);
                                tvVip.setSelected(false);
                                tvNormal.setSelected(false);
                                tvWhite.setSelected(false);
                                _type[0] = "D";
                            }
                        });
                        tvWhite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvWhite.setSelected(true);
                                tvOk.setSelected(true);
                                tvPotential.setSelected(false);
                                tvVip.setSelected(false);
                                tvNormal.setSelected(false);
                                tvBlack.setSelected(false);
                                _type[0] = "C";
                                //打开输入框
                                openWhiteDialog(position, "C", tvWhite, tvOk);
                            }
                        });
                    }
                });
            }
            // The intention page's menu offers salesman, ordinary, VIP, blacklist and whitelist,
            // confirmed the same way but without G.
            if (type.equals("G")) {//意向客户
                holder.llShenfen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int[] location = calculatePopWindowPos(v, finalHolder.llShenfen);
                        int chaju = HhmUtils.dpToPx(getContext(), 10);//差距
                        location[0] -= chaju;
                        finalHolder.ivXiala.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.shangla_red));

                        // 加载弹出框的布局
                        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_person_type_potential, null);
                        popupWindow = new PopupWindow(contentView, HhmUtils.dpToPx(getContext(), 187),
                                HhmUtils.dpToPx(getContext(), 172), true);
                        popupWindow.setTouchable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable());
                        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.START, location[0], location[1] - HhmUtils.dpToPx(KeliuXinFragment.this.getContext(), 20));
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                finalHolder.ivXiala.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.xiala_red));
                            }
                        });
                        TextView tvOk = contentView.findViewById(R.id.tv_layout_person_type_potential_ok);
                        TextView tvSalesman = contentView.findViewById(R.id.tv_layout_person_type_potential_salesman);
                        TextView tvNormal = contentView.findViewById(R.id.tv_layout_person_type_potential_normal);
                        TextView tvVip = contentView.findViewById(R.id.tv_layout_person_type_potential_vip);
                        TextView tvBlack = contentView.findViewById(R.id.tv_layout_person_type_potential_black);
                        TextView tvWhite = contentView.findViewById(R.id.tv_layout_person_type_potential_white);

                        //确定修改
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (_type[0].equals("A") || _type[0].equals("F") || _type[0].equals("B")) {
                                    //普通客户
                                    //业务员客户
                                    //VIP客户
                                    //修改类型
                                    newChangeType(position, _type[0]);
                                    popupWindow.dismiss();
                                } else if (_type[0].equals("D")) {
                                    //失信人员
                                    //打开对话框
                                    openBlackDialog(position);
                                } else if (_type[0].equals("C")) {//白名单

                                    //转为白名单
                                    switch (tvWhite.getText().toString()) {
                                        case "店员":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "A");
                                            break;
                                        case "老板":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "B");
                                            break;

                                        case "朋友":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "C");
                                            break;
                                        case "市场工作人员":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "D");
                                            break;
                                        case "其他":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "E");
                                            break;
                                        default:
                                            return;
                                    }
                                    popupWindow.dismiss();

                                }
                            }
                        });
                        //业务员
                        tvSalesman.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvSalesman.setSelected(true);
                                tvOk.setSelected(true);
                                tvNormal.setSelected(false);
                                tvVip.setSelected(false);
                                tvBlack.setSelected(false);
                                tvWhite.setSelected(false);
                                _type[0] = "F";
                            }
                        });
                        tvNormal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvNormal.setSelected(true);
                                tvOk.setSelected(true);
                                tvSalesman.setSelected(false);
                                tvVip.setSelected(false);
                                tvBlack.setSelected(false);
                                tvWhite.setSelected(false);
                                _type[0] = "A";
                            }
                        });
                        tvVip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvVip.setSelected(true);
                                tvOk.setSelected(true);
                                tvSalesman.setSelected(false);
                                tvNormal.setSelected(false);
                                tvBlack.setSelected(false);
                                tvWhite.setSelected(false);
                                _type[0] = "B";
                            }
                        });
                        tvBlack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvBlack.setSelected(true);
                                tvOk.setSelected(true);
                                tvSalesman.setSelected(false);
                                tvVip.setSelected(false);
                                tvNormal.setSelected(false);
                                tvWhite.setSelected(false);
                                _type[0] = "D";
                            }
                        });
                        tvWhite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvWhite.setSelected(true);
                                tvOk.setSelected(true);
                                tvSalesman.setSelected(false);
                                tvVip.setSelected(false);
                                tvNormal.setSelected(false);
                                tvBlack.setSelected(false);
                                _type[0] = "C";
                                //打开输入框
                                openWhiteDialog(position, "C", tvWhite, tvOk);
                            }
                        });
                    }
                });
            }

            // On page E only rows labeled as personal blacklist get a menu, and this check reads
            // the label set earlier in the same bind. Other page E rows have their listener
            // cleared so a recycled view does not keep a menu from an earlier row.
            if (type.equals("E") && holder.tvShenfen.getText().equals("个人黑名单")) {//个人黑名单
                holder.llShenfen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        finalHolder.ivXiala.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.shangla_red));

                        // 加载弹出框的布局
                        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_person_type_black, null);
                        popupWindow = new PopupWindow(contentView, HhmUtils.dpToPx(getContext(), 187),
                                HhmUtils.dpToPx(getContext(), 172), true);
                        popupWindow.setTouchable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable());

                        int[] location = calculatePopWindowPos(v, finalHolder.llShenfen);
                        int chaju = HhmUtils.dpToPx(getContext(), 10);//差距
                        location[0] -= chaju;
                        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.START, location[0], location[1] - HhmUtils.dpToPx(KeliuXinFragment.this.getContext(), 20));
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                finalHolder.ivXiala.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.xiala_red));
                            }
                        });
                        TextView tvOk = contentView.findViewById(R.id.tv_layout_person_type_black_ok);
                        TextView tvPotential = contentView.findViewById(R.id.tv_layout_person_type_black_potential);
                        TextView tvNormal = contentView.findViewById(R.id.tv_layout_person_type_black_normal);
                        TextView tvSalesman = contentView.findViewById(R.id.tv_layout_person_type_black_salesman);
                        TextView tvWhite = contentView.findViewById(R.id.tv_layout_person_type_black_white);
                        TextView tvVip = contentView.findViewById(R.id.tv_layout_person_type_black_vip);

                        //确定修改
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The blacklist menu has no blacklist option, so confirm handles
                                // only direct changes to A, G, F or B and the whitelist labels.
                                if (_type[0].equals("A") || _type[0].equals("G") || _type[0].equals("F") || _type[0].equals("B")) {
                                    //普通客户
                                    //潜在客户
                                    //业务员
                                    //vip
                                    //修改类型
                                    newChangeType(position, _type[0]);
                                    popupWindow.dismiss();
                                } else if (_type[0].equals("C")) {//白名单

                                    //转为白名单
                                    switch (tvWhite.getText().toString()) {
                                        case "店员":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "A");
                                            break;
                                        case "老板":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "B");
                                            break;

                                        case "朋友":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "C");
                                            break;
                                        case "市场工作人员":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "D");
                                            break;
                                        case "其他":
                                            //修改类型
                                            //修改白名单类型
                                            newChangeTypeWhiteOrBlack(position, "C", "E");
                                            break;
                                        default:
                                            return;
                                    }
                                    popupWindow.dismiss();

                                }
                            }
                        });
                        //潜在客户
                        tvPotential.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvPotential.setSelected(true);
                                tvOk.setSelected(true);
                                tvNormal.setSelected(false);
                                tvSalesman.setSelected(false);
                                tvWhite.setSelected(false);
                                tvVip.setSelected(false);
                                _type[0] = "G";
                            }
                        });
                        tvNormal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvNormal.setSelected(true);
                                tvOk.setSelected(true);
                                tvPotential.setSelected(false);
                                tvSalesman.setSelected(false);
                                tvWhite.setSelected(false);
                                tvVip.setSelected(false);
                                _type[0] = "A";
                            }
                        });
                        tvSalesman.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvSalesman.setSelected(true);
                                tvOk.setSelected(true);
                                tvPotential.setSelected(false);
                                tvNormal.setSelected(false);
                                tvWhite.setSelected(false);
                                tvVip.setSelected(false);
                                _type[0] = "F";
                            }
                        });

                        tvWhite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvWhite.setSelected(true);
                                tvOk.setSelected(true);
                                tvPotential.setSelected(false);
                                tvSalesman.setSelected(false);
                                tvVip.setSelected(false);
                                tvNormal.setSelected(false);
                                _type[0] = "C";
                                //打开输入框
                                openWhiteDialog(position, "C", tvWhite, tvOk);
                            }
                        });
                        tvVip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvVip.setSelected(true);
                                tvOk.setSelected(true);
                                tvPotential.setSelected(false);
                                tvSalesman.setSelected(false);
                                tvNormal.setSelected(false);
                                tvWhite.setSelected(false);
                                _type[0] = "B";
                            }
                        });
                    }
                });
            } else if (type.equals("E")) {
                holder.llShenfen.setOnClickListener(null);
            }

            // Every bind ends by loading the capture image into the head view, matching the tab
            // state reset earlier.
            String fangkeLogo = StaticData.baseImageUrl + fangkes.get(position).getFimageUrl();
            Glide.with((Activity) KeliuXinFragment.this.mContext).load(fangkeLogo).into(holder.ivHead);

            return convertView;

        }
    }

    /**
     * Returns screen coordinates for a popup's top-left corner: x puts the measured contentView
     * flush with the screen's right edge and y sits on the anchor's bottom edge. Callers then
     * subtract their own dp offsets.
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // Measuring with UNSPECIFIED lets the view report its unconstrained wanted size, which is
        // the width used below.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 靠屏幕右侧，位于锚点View下方
        windowPos[0] = screenWidth - windowWidth;
        // The anchor's top on screen plus its height gives its bottom edge.
        windowPos[1] = anchorLoc[1] + anchorHeight;
        return windowPos;
    }

    /**
     * Child views of one row, cached in the row view's tag so recycled rows skip the lookups.
     */
    class ViewHolder {
        /**
         * Shows the visitor name, or 无 when the name is null.
         */
        TextView textView;
        TextView tvPhone;//手机号
        TextView tvVisittime;//到访时间
        ImageView ivHead;//头像
        ImageView ivSex;//性别
        TextView tvShenfen;//身份
        TextView tvCount;//到访次数
        TextView tvZhuapai;//抓拍半身照
        TextView tvDiku;//底库正面照
        LinearLayout llChoose;//选择抓拍底库
        /**
         * Identity area: tapping it opens the page's type menu, and it is hidden on page D.
         */
        LinearLayout llShenfen;
        /**
         * Arrow beside the identity label. Its image switches to the up icon while a menu is open
         * and back on dismiss, and it is hidden for page E rows that have no menu.
         */
        ImageView ivXiala;

    }
}
