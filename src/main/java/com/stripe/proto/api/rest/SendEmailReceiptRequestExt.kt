package com.stripe.proto.api.rest

import com.stripe.wirecrpc.wrapWith
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody

object SendEmailReceiptRequestExt {
  /**
   * Add properties from [SendEmailReceiptRequest] to the [HttpUrl.Builder] as query parameters.
   *
   * Input properties can be prefixed with [context]. If you do not need to provide context, pass an
   * empty string.
   *
   * Use this to add properties to a request with a "GET" method.
   *
   * Note that this will add repeated parameters with their fields as an unnamed array. If that is not
   * the desired behavior, you will need to create your own method specifying the desired query param
   * names.
   */
  fun HttpUrl.Builder.addSendEmailReceiptRequest(
    message: SendEmailReceiptRequest,
    context: String,
  ): HttpUrl.Builder = apply {
    message.payment_intent?.let {
      // The field name is combined with context through wrapWith; pass an empty context when no
      // prefix is wanted.
      addQueryParameter("${"payment_intent".wrapWith(context)}", "$it")
    }
    message.email_to.forEach {
      // Elements are non-null in a built message, so this null check never skips anything for
      // messages made through the constructor or builder.
      it?.let {
        // The "[]" suffix makes each address a separate array entry under one name, so two
        // addresses become two parameters with the same key.
        addQueryParameter("${"email_to".wrapWith(context)}[]", "$it")
      }
    }
  }

  /**
   * Add properties from [SendEmailReceiptRequest] to the [FormBody.Builder].
   *
   * Input properties can be prefixed with [context]. If you do not need to provide context, pass an
   * empty string.
   *
   * Use this to add properties to a request with a "POST" method that uses the
   * "application/x-www-form-urlencoded" content type.
   *
   * Note that this will add repeated parameters with their fields as an unnamed array. If that is not
   * the desired behavior, you will need to create your own method specifying the desired field names.
   */
  fun FormBody.Builder.addSendEmailReceiptRequest(
    message: SendEmailReceiptRequest,
    context: String,
  ): FormBody.Builder = apply {
    message.payment_intent?.let {
      // A null payment_intent adds no field at all, rather than an empty value.
      add("${"payment_intent".wrapWith(context)}", "$it")
    }
    message.email_to.forEach {
      it?.let {
        // Each address is added as its own form field with the same "[]" name, keeping the list
        // order.
        add("${"email_to".wrapWith(context)}[]", "$it")
      }
    }
  }

  /**
   * Add properties from [SendEmailReceiptRequest] to the [MultipartBody.Builder] as form data.
   *
   * Input properties can be prefixed with [context]. If you do not need to provide context, pass an
   * empty string.
   *
   * Use this to add properties to a request with a "POST" method that uses the "multipart/form-data"
   * content type.
   *
   * Note that this will add repeated parameters with their fields as an unnamed array. If that is not
   * the desired behavior, you will need to create your own method specifying the desired field names.
   */
  fun MultipartBody.Builder.addSendEmailReceiptRequest(
    message: SendEmailReceiptRequest,
    context: String,
  ): MultipartBody.Builder = apply {
    message.payment_intent?.let {
      // A null payment_intent adds no part; a present value becomes a plain text form part.
      addFormDataPart("${"payment_intent".wrapWith(context)}", "$it")
    }
    message.email_to.forEach {
      it?.let {
        // One form part is added per address, all sharing the "[]" name, so an empty list adds no
        // parts.
        addFormDataPart("${"email_to".wrapWith(context)}[]", "$it")
      }
    }
  }
}
