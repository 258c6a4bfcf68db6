/*
 * Fills the QR-code payment screen: back button, amount, scan prompt, the source's tinted icon and
 * label, and the QR image decoded from raw bytes. Loading the icon and decoding the QR image each
 * sit in their own try block. A failure in one leaves every other part of the screen set. The
 * label header is made visible at the end in every case.
 */
package com.s.assets;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melnonex.databinding.QrCodeBinding;
import com.s.assets.PaymentLabels.CardAmount;
import com.sdk.views.ViewUtils;
import com.s.gi.StyledButton;
import com.stripe.cots.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QrCodeBindings {
    public static final void bindQrCode(QrCodeBinding binding, CardAmount amount, AssetSource assetSource, byte[] qrCode, boolean canExit, Function0<Unit> function0) {
        StyledButton backButton = binding.cancelButtonInclude.styledButton;
        // When exiting is not allowed, the button shows the back icon and a restart-transaction
        // description. Otherwise it keeps its layout defaults.
        if (!canExit) {
            backButton.setIcon(R.drawable.ic_button_back);
            backButton.setContentDescription(backButton.getContext().getString(R.string.message_restart_transaction));
        }
        ViewUtils.setButtonAction(backButton, true, function0);
        binding.amountHeader.setText(amount.getText(binding.getRootLayout().getContext()));
        binding.scanPrompt.setText(PaymentLabels.MessageScanToPay.INSTANCE.getText(binding.getRootLayout().getContext()));
        // Unlike the list rows, the tint here is applied without a null check.
        ColorStateList iconTint = assetSource.getColorStateList(binding.getRootLayout().getContext());
        binding.imageQrCodeIcon.setBackgroundTintList(iconTint);
        binding.imageQrCodeIcon.setContentDescription(ColorFormatKt.rgbHexString(iconTint));
        binding.headerQrCodeLabel.setText(assetSource.getLabel(binding.getRootLayout().getContext()));
        try {
            // Visibility is set before getIcon runs, so if getIcon throws, the view stays visible
            // with only its tinted background.
            binding.imageQrCodeIcon.setVisibility(0);
            binding.imageQrCodeIcon.setImageIcon(assetSource.getIcon(binding.getRootLayout().getContext()));
        } catch (Throwable th) {
            // a missing icon leaves the rest of the screen usable
        }
        try {
            // If the bytes cannot be decoded, decodeByteArray returns null and the image is
            // cleared. A null qrCode throws on qrCode.length and lands in the catch.
            Bitmap qrCodeBitmap = BitmapFactory.decodeByteArray(qrCode, 0, qrCode.length);
            binding.imageViewQrCode.setClipToOutline(true);
            binding.imageViewQrCode.setImageBitmap(qrCodeBitmap);
        } catch (Throwable th2) {
            // an undecodable QR code leaves the rest of the screen usable
        }
        // This runs even when both try blocks failed.
        ViewUtils.show(binding.headerQrCodeLabel);
    }

}
