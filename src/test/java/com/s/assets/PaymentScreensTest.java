package com.s.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.paymentmethods.PaymentMethodAdapter;
import com.app.paymentmethods.PaymentMethodItem;
import com.app.paymentmethods.PaymentMethodSectionHeaderItem;
import com.melnonex.databinding.NonCardPaymentsHeaderBinding;
import com.melnonex.databinding.PaymentMethodsBinding;
import com.melnonex.databinding.QrCodeBinding;
import com.s.gi.StyledButton;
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

    private View inflate(int layout) {
        return LayoutInflater.from(context).inflate(layout, null);
    }

    @Test
    public void pickerListsTheMethodsAndCallsBackOnAClick() {
        PaymentMethodsBinding binding = PaymentMethodsBinding.bind(inflate(R.layout.payment_methods));
        Map<PaymentMethodSectionHeaderItem, List<PaymentMethodItem>> sections = new LinkedHashMap<>();
        sections.put(new PaymentMethodSectionHeaderItem(new PaymentLabels.PaymentMethodSectionLabel(R.string.message_scan_to_pay)),
                Arrays.asList(method(PaymentMethodType.AFFIRM, "Affirm", 0xFF00FF00),
                        method(PaymentMethodType.WECHAT_PAY, "WeChat Pay", 0xFFFF0000)));

        PaymentMethodList.populate(binding, sections, true,
                () -> { calls.add("back"); return kotlin.Unit.INSTANCE; },
                type -> { calls.add(type); return kotlin.Unit.INSTANCE; });

        assertEquals(View.VISIBLE, binding.layoutContent.getVisibility());
        assertEquals(2, binding.listPaymentMethods.getChildCount());
        View second = binding.listPaymentMethods.getChildAt(1);
        assertEquals("WeChat Pay", ((TextView) second.findViewById(R.id.header_payment_method_name)).getText().toString());
        assertEquals("#FF0000", second.findViewById(R.id.container_image).getContentDescription());
        second.findViewById(R.id.button_select).performClick();
        binding.cancelButtonInclude.styledButton.performClick();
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
        QrCodeBinding binding = QrCodeBinding.bind(inflate(R.layout.qr_code));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);

        QrCodeBindings.bindQrCode(binding, new PaymentLabels.CardAmount("$12.00"),
                new AssetSource.LuxePaymentMethodAssets(new PaymentLabels.LuxePaymentMethodLabel("WeChat Pay"), null, 0xFF0000FF),
                png.toByteArray(), false, () -> { calls.add("restart"); return kotlin.Unit.INSTANCE; });

        assertEquals("$12.00", binding.amountHeader.getText().toString());
        assertEquals("Scan to pay", binding.scanPrompt.getText().toString());
        assertEquals("WeChat Pay", binding.headerQrCodeLabel.getText().toString());
        assertEquals(View.VISIBLE, binding.headerQrCodeLabel.getVisibility());
        assertEquals("#0000FF", binding.imageQrCodeIcon.getContentDescription());
        assertNotNull(binding.imageViewQrCode.getDrawable());
        StyledButton back = binding.cancelButtonInclude.styledButton;
        assertEquals("Restart the transaction", back.getContentDescription());
        back.performClick();
        assertTrue(calls.contains("restart"));
    }

    @Test
    public void nonCardPaymentsHeaderInflatesAndBinds() {
        View header = inflate(R.layout.non_card_payments_header);
        assertSame(header, NonCardPaymentsHeaderBinding.bind(header).headerContainer);
    }
}
