/*
 * Builds the payment-method screen from a map of section headers to item lists. Every item list is
 * flattened into one list, and only the lists' items go into it, not the header keys. The back
 * button is then set up, and the flattened list goes to a new PaymentMethodAdapter with the
 * selection callback. The content layout is shown last.
 */
package com.s.assets;

import com.app.paymentmethods.PaymentMethodAdapter;
import com.app.paymentmethods.PaymentMethodItem;
import com.app.paymentmethods.PaymentMethodSectionHeaderItem;
import com.melnonex.databinding.PaymentMethodsBinding;
import com.sdk.views.ViewUtils;
import com.s.gi.StyledButton;
import com.stripe.cots.R;
import com.stripe.stripeterminal.external.models.PaymentMethodType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PaymentMethodList {
    public static final void populate(PaymentMethodsBinding binding, Map<PaymentMethodSectionHeaderItem, ? extends List<? extends PaymentMethodItem>> map, boolean canExit, Function0<Unit> function0, Function1<? super PaymentMethodType, Unit> function1) {
        // Items keep the map's iteration order, and each section's own order within it.
        ArrayList items = new ArrayList();
        for (Map.Entry entry : map.entrySet()) {
            List values = (List) entry.getValue();
            CollectionsKt.addAll(items, values);
        }
        List item = CollectionsKt.toList((Iterable) items);
        StyledButton backButton = binding.cancelButtonInclude.styledButton;
        // Only when exiting is not allowed does the button get the back icon and the
        // return-to-payment description. Otherwise the layout's defaults stay.
        if (!canExit) {
            backButton.setIcon(R.drawable.ic_button_back);
            backButton.setContentDescription(backButton.getContext().getString(R.string.message_return_to_collect_payment_screen));
        }
        // function0 runs on a press of the back button.
        ViewUtils.setButtonAction(backButton, true, function0);
        // function1 goes to the adapter unchanged.
        binding.listPaymentMethods.setAdapter(new PaymentMethodAdapter(item, function1));
        ViewUtils.show(binding.layoutContent);
    }

}
