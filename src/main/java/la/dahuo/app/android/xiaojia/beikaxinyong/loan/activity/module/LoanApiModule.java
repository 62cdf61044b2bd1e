/*
 * Supplies the LoanContract.View given at construction, returning the same reference on every
 * request. A null view is accepted here and only rejected by the generated factory.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.module;

import dagger.Module;
import dagger.Provides;

import la.dahuo.app.android.xiaojia.beikaxinyong.loan.contract.LoanContract;

@Module
public class LoanApiModule {
    private LoanContract.View loanApi;
    public LoanApiModule(LoanContract.View loanApi) {
        this.loanApi = loanApi;
    }

    @Provides
    LoanContract.View provideLoanApi(){
        return loanApi;
    }

}
