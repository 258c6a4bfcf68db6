package com.s.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.paymentmethods.PaymentMethodAdapter;
import com.app.paymentmethods.PaymentMethodItem;
import com.app.paymentmethods.PaymentMethodSectionHeaderItem;
import com.melnonex.databinding.PaymentMethodsBinding;
import com.melnonex.databinding.QrCodeBinding;
import com.melnonex.widget.ThemedTextView;
import com.s.gi.StyledButton;
import com.s.gi.ThemedButton;
import com.s.paymentmethod.PaymentMethodAsset;
import com.stripe.cots.R;
import com.stripe.stripeterminal.external.models.PaymentMethodType;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The payment-method picker lists the methods and calls back on a click; the QR pay screen binds. */
@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> calls = new ArrayList<>();

    private PaymentMethodItem method(PaymentMethodType type, String name, int color) {
        return new PaymentMethodItem(
                new PaymentMethodAsset.AssetPack(type, new PaymentLabels.LuxePaymentMethodLabel(name), null, null, color));
    }

    private <V extends View> V add(ViewGroup root, V view, int id) {
        view.setId(id);
        root.addView(view);
        return view;
    }

    @Test
    public void pickerListsTheMethodsAndCallsBackOnAClick() {
        ConstraintLayout root = new ConstraintLayout(context);
        add(root, new StyledButton(context), R.id.cancel_button_include);
        add(root, new ThemedTextView(context), R.id.header_pay_with);
        View content = add(root, new ConstraintLayout(context), R.id.layout_content);
        content.setVisibility(View.GONE);
        RecyclerView list = add(root, new RecyclerView(context), R.id.list_payment_methods);
        Map<PaymentMethodSectionHeaderItem, List<PaymentMethodItem>> sections = new LinkedHashMap<>();
        sections.put(new PaymentMethodSectionHeaderItem(new PaymentLabels.PaymentMethodSectionLabel(R.string.message_scan_to_pay)),
                Arrays.asList(method(PaymentMethodType.AFFIRM, "Affirm", 0xFF00FF00),
                        method(PaymentMethodType.WECHAT_PAY, "WeChat Pay", 0xFFFF0000)));

        PaymentMethodList.populate(PaymentMethodsBinding.bind(root), sections, true,
                () -> { calls.add("back"); return kotlin.Unit.INSTANCE; },
                type -> { calls.add(type); return kotlin.Unit.INSTANCE; });

        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        assertEquals("WeChat Pay", ((TextView) second.findViewById(R.id.header_payment_method_name)).getText().toString());
        assertEquals("#FF0000", second.findViewById(R.id.container_image).getContentDescription());
        second.findViewById(R.id.button_select).performClick();
        root.findViewById(R.id.cancel_button_include).performClick();
        assertEquals(Arrays.asList(PaymentMethodType.WECHAT_PAY, "back"), calls);
    }

    @Test
    public void adapterListsHeadersAndIgnoresTheirClicks() {
        RecyclerView list = new RecyclerView(context);
        list.setAdapter(new PaymentMethodAdapter(Arrays.asList(
                new PaymentMethodSectionHeaderItem(new PaymentLabels.PaymentMethodSectionLabel(R.string.message_scan_to_pay)),
                method(PaymentMethodType.AFFIRM, "Affirm", 0xFF00FF00)),
                type -> { calls.add(type); return kotlin.Unit.INSTANCE; }));

        assertEquals("Scan to pay", ((TextView) list.getChildAt(0).findViewById(R.id.header_content)).getText().toString());
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        assertEquals(Collections.singletonList(PaymentMethodType.AFFIRM), calls);
    }

    @Test
    public void qrScreenBindsAmountMethodAndCode() {
        ConstraintLayout root = new ConstraintLayout(context);
        TextView amount = add(root, new ThemedTextView(context), R.id.amount_header);
        add(root, new ThemedButton(context), R.id.button_edit_tip);
        StyledButton back = add(root, new StyledButton(context), R.id.cancel_button_include);
        add(root, new LinearLayout(context), R.id.details);
        TextView label = add(root, new ThemedTextView(context), R.id.header_qr_code_label);
        label.setVisibility(View.GONE);
        ImageView icon = add(root, new ImageView(context), R.id.image_qr_code_icon);
        ImageView code = add(root, new ImageView(context), R.id.image_view_qr_code);
        add(root, new CardView(context), R.id.layout_qr_code);
        add(root, new ConstraintLayout(context), R.id.layout_qr_code_content);
        TextView prompt = add(root, new ThemedTextView(context), R.id.scan_prompt);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);

        QrCodeBindings.bindQrCode(QrCodeBinding.bind(root), new PaymentLabels.CardAmount("$12.00"),
                new AssetSource.LuxePaymentMethodAssets(new PaymentLabels.LuxePaymentMethodLabel("WeChat Pay"), null, 0xFF0000FF),
                png.toByteArray(), false, () -> { calls.add("restart"); return kotlin.Unit.INSTANCE; });

        assertEquals("$12.00", amount.getText().toString());
        assertEquals("Scan to pay", prompt.getText().toString());
        assertEquals("WeChat Pay", label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("#0000FF", icon.getContentDescription());
        assertNotNull(code.getDrawable());
        assertEquals("Restart the transaction", back.getContentDescription());
        back.performClick();
        assertTrue(calls.contains("restart"));
    }
}
