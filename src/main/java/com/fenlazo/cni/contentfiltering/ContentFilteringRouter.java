package com.fenlazo.cni.contentfiltering;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.hannesdorfmann.mosby.mvp.MvpView;

import javax.inject.Inject;

/**
 * Moves between the content-filter screens in the activity's router. The screens are MVP
 * controllers; each transaction animates the same way in both directions.
 */
public class ContentFilteringRouter {

    public final ControllerChangeHandler defaultChangeHandler = new FadeChangeHandler();
    public final ControllerChangeHandler pushChangeHandler = new HorizontalChangeHandler();

    public final Router router;

    @Inject
    public ContentFilteringRouter(Router router) {
        this.router = router;
    }

    /** Pops the top screen; false when only the root is left, so the activity handles back. */
    public boolean handleBack() {
        return router.handleBack();
    }

    public void setRoot(MvpView view, ControllerChangeHandler changeHandler) {
        router.setRoot(transaction(view, changeHandler));
    }

    public void replaceTop(MvpView view, ControllerChangeHandler changeHandler) {
        router.replaceTopController(transaction(view, changeHandler));
    }

    public void push(MvpView view, ControllerChangeHandler changeHandler) {
        router.pushController(transaction(view, changeHandler));
    }

    private static RouterTransaction transaction(MvpView view, ControllerChangeHandler changeHandler) {
        return RouterTransaction.with((Controller) view).pushChangeHandler(changeHandler).popChangeHandler(changeHandler);
    }
}
