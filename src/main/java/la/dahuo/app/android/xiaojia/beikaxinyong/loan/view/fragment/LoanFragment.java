/*
 * Shows two web pages in a swipeable ViewPager: the server host root and its /offlineloan path. It
 * also keeps an external TopSelectBar in step with the selected page. newInstance stores the bar
 * in a static field, initView builds the pages and the adapter on the bound viewPager, and
 * initData attaches the page listener that forwards the selection to the bar. setCurrentPage
 * drives the pager from outside.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.view.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.WebViewFragment;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.contract.LoanContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.view.adapter.FragmentTabAdapter;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.TopSelectBar;
import la.dahuo.app.android.xiaojia.xianjinniu.library.base.BaseFragment;

public class LoanFragment extends BaseFragment<LoanContract.Presenter> implements LoanContract.View {

    /**
     * Static, so it is shared by every instance, and the most recent newInstance call decides
     * which bar receives page changes; null turns the forwarding off.
     */
    private static TopSelectBar topSelectBar;

    public static LoanFragment newInstance(TopSelectBar selectBar) {
        topSelectBar = selectBar;
        return new LoanFragment();
    }

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * pages[i] is built from pageUrls[i], so this order fixes the position reported to the bar.
     */
    private WebViewFragment[] pages = new WebViewFragment[2];
    /**
     * The host is read once, when the fragment object is constructed.
     */
    private String[] pageUrls = new String[]{App.getInstance().getServerHost()
            + "/", App.getInstance().getServerHost() + "/offlineloan"};
    private FragmentTabAdapter adapter;

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pages[0] = WebViewFragment.newInstance(pageUrls[0], 2);
        pages[1] = WebViewFragment.newInstance(pageUrls[1], 2);

        adapter = new FragmentTabAdapter(getChildFragmentManager(), pages, null);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards against newInstance having been given null.
                if (topSelectBar != null) {
                    topSelectBar.setCurrentItem(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setPresenter(LoanContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Needs the view to be bound and initView to have set the adapter; before that viewPager is
     * null.
     */
    public void setCurrentPage(int page) {
        viewPager.setCurrentItem(page);
    }
}
