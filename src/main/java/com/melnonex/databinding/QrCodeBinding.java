/*
 * Binds the QR code payment screen under a ConstraintLayout root. Its children are an amount
 * header, an edit-tip button, a card holding the QR image and its content layout, a label, an
 * icon, a scan prompt, a details area and an included cancel button. bind checks ten ids in
 * declaration order and throws naming the first one missing. The included button is wrapped in its
 * own StyledButtonBinding. No inflate method is offered, so the caller supplies an inflated view.
 */
package com.melnonex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.gi.ThemedButton;
import com.melnonex.widget.ThemedTextView;
import com.stripe.cots.R;

/**
 * Provides access to each view reference, as well as access to the root view.
 */
public final class QrCodeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ThemedTextView amountHeader;

    public final ThemedButton buttonEditTip;

    /**
     * Nested binding for the included cancel button, whose root is the StyledButton itself.
     */
    public final StyledButtonBinding cancelButtonInclude;

    public final LinearLayout details;

    public final ThemedTextView headerQrCodeLabel;

    public final ImageView imageQrCodeIcon;

    public final ImageView imageViewQrCode;

    public final CardView layoutQrCode;

    public final ConstraintLayout layoutQrCodeContent;

    public final ThemedTextView scanPrompt;

    private QrCodeBinding(
            ConstraintLayout rootView, ThemedTextView amountHeader,
            ThemedButton buttonEditTip, StyledButtonBinding cancelButtonInclude,
            LinearLayout details, ThemedTextView headerQrCodeLabel,
            ImageView imageQrCodeIcon, ImageView imageViewQrCode,
            CardView layoutQrCode, ConstraintLayout layoutQrCodeContent,
            ThemedTextView scanPrompt) {
        this.rootView = rootView;
        this.amountHeader = amountHeader;
        this.buttonEditTip = buttonEditTip;
        this.cancelButtonInclude = cancelButtonInclude;
        this.details = details;
        this.headerQrCodeLabel = headerQrCodeLabel;
        this.imageQrCodeIcon = imageQrCodeIcon;
        this.imageViewQrCode = imageViewQrCode;
        this.layoutQrCode = layoutQrCode;
        this.layoutQrCodeContent = layoutQrCodeContent;
        this.scanPrompt = scanPrompt;
    }

    @Override
    public View getRoot() {
        // Widens the ConstraintLayout root to View for the ViewBinding contract; both getters
        // return the same object.
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static QrCodeBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // For example, if amount_header is present but button_edit_tip is not, the block is left
        // at the second lookup and the exception names button_edit_tip. Later ids such as
        // scan_prompt are never checked.
        missingId: {
            id = R.id.amount_header;
            ThemedTextView amountHeader = ViewBindings.findChildViewById(rootView, id);
            if (amountHeader == null) {
                break missingId;
            }

            id = R.id.button_edit_tip;
            ThemedButton buttonEditTip = ViewBindings.findChildViewById(rootView, id);
            if (buttonEditTip == null) {
                break missingId;
            }

            id = R.id.cancel_button_include;
            View cancelButtonInclude = ViewBindings.findChildViewById(rootView, id);
            if (cancelButtonInclude == null) {
                break missingId;
            }
            // The include is bound mid-sequence, so a cancel view that is not a StyledButton
            // throws ClassCastException before details and the rest are looked up.
            StyledButtonBinding cancelButtonStyledButton = StyledButtonBinding.bind(cancelButtonInclude);

            id = R.id.details;
            LinearLayout details = ViewBindings.findChildViewById(rootView, id);
            if (details == null) {
                break missingId;
            }

            id = R.id.header_qr_code_label;
            ThemedTextView headerQrCodeLabel = ViewBindings.findChildViewById(rootView, id);
            if (headerQrCodeLabel == null) {
                break missingId;
            }

            id = R.id.image_qr_code_icon;
            ImageView imageQrCodeIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageQrCodeIcon == null) {
                break missingId;
            }

            id = R.id.image_view_qr_code;
            ImageView imageViewQrCode = ViewBindings.findChildViewById(rootView, id);
            if (imageViewQrCode == null) {
                break missingId;
            }

            id = R.id.layout_qr_code;
            CardView layoutQrCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutQrCode == null) {
                break missingId;
            }

            id = R.id.layout_qr_code_content;
            ConstraintLayout layoutQrCodeContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutQrCodeContent == null) {
                break missingId;
            }

            id = R.id.scan_prompt;
            ThemedTextView scanPrompt = ViewBindings.findChildViewById(rootView, id);
            if (scanPrompt == null) {
                break missingId;
            }

            // All ten children are non-null here. The root is cast to ConstraintLayout, which
            // throws ClassCastException if it is another type.
            return new QrCodeBinding((ConstraintLayout) rootView, amountHeader, buttonEditTip,
                    cancelButtonStyledButton, details, headerQrCodeLabel, imageQrCodeIcon,
                    imageViewQrCode, layoutQrCode, layoutQrCodeContent, scanPrompt);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It can itself throw Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
