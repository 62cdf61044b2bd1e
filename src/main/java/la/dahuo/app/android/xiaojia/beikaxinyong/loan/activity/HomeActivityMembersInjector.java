/*
 * Assigns HomeActivity's three injected presenter fields from one Provider each. injectMembers
 * sets all three in the order loan, account, mine, and the static inject methods set a single
 * field. The factory method create just wraps the constructor.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter.BillListPresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.presenter.HomePresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.MinePresenter;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
    private final Provider<HomePresenter> loanServiceProvider;
    private final Provider<BillListPresenter> accountServiceProvider;
    private final Provider<MinePresenter> mineServiceProvider;

    public HomeActivityMembersInjector(Provider<HomePresenter> loanServiceProvider,
                                       Provider<BillListPresenter> accountServiceProvider,
                                       Provider<MinePresenter> mineServiceProvider) {
        // The assert statements run only when assertions are enabled; otherwise a null provider is
        // stored and fails later, at get().
        assert loanServiceProvider != null;
        this.loanServiceProvider = loanServiceProvider;
        assert accountServiceProvider != null;
        this.accountServiceProvider = accountServiceProvider;
        assert mineServiceProvider != null;
        this.mineServiceProvider = mineServiceProvider;
    }

    public static MembersInjector<HomeActivity> create(
            Provider<HomePresenter> loanServiceProvider,
            Provider<BillListPresenter> accountServiceProvider,
            Provider<MinePresenter> mineServiceProvider) {
        return new HomeActivityMembersInjector(
                loanServiceProvider, accountServiceProvider, mineServiceProvider);
    }

    @Override
    public void injectMembers(HomeActivity instance) {
        // A null target is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called once per field on each injection; whether it returns a new or shared
        // presenter depends on the provider.
        instance.loanService = loanServiceProvider.get();
        instance.accountService = accountServiceProvider.get();
        instance.mineService = mineServiceProvider.get();
    }

    public static void injectLoanService(HomeActivity instance, Provider<HomePresenter> loanServiceProvider) {
        instance.loanService = loanServiceProvider.get();
    }

    public static void injectAccountService(
            HomeActivity instance, Provider<BillListPresenter> accountServiceProvider) {
        instance.accountService = accountServiceProvider.get();
    }

    public static void injectMineService(HomeActivity instance, Provider<MinePresenter> mineServiceProvider) {
        instance.mineService = mineServiceProvider.get();
    }
}
