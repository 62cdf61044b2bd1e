/*
 * View is the full category view, with the loading state and a category list; CategoryListView
 * only renames it. Presenter adds nothing to Lifecycle, so it has no calls of its own for the view
 * to make.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract;

import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.MessageCategory;
import la.dahuo.app.android.xiaojia.xianjinniu.library.presenter.Lifecycle;
import la.dahuo.app.android.xiaojia.xianjinniu.library.view.BaseView;

/**
 * 消息分类契约
 */
public interface MessageCategoryContract {
    interface View extends BaseView<MessageCategoryContract.Presenter> {
        void showLoading();

        void hideLoading();

        void showCategories(List<MessageCategory> categories);
    }

    interface CategoryListView extends View {
    }

    interface Presenter extends Lifecycle {
    }
}
