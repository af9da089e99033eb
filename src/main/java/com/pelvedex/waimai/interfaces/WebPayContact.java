package com.pelvedex.waimai.interfaces;

import com.pelvedex.common.model.WebPaymentJson;

/**
 * A payment a web page asks for (JHAPP.onPaymentByCode): the page's view and its presenter.
 */
public interface WebPayContact {

    interface WebPayView {
        void showProgress(boolean show);

        void onPayError(String errStr);

        /** Paid: load the page the web asked to show after payment. */
        void onReback(String rebackurl);
    }

    interface WebPayPresenter {
        void goToPay(WebPaymentJson webPaymentJson);
    }
}
