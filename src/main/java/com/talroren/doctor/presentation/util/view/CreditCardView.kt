/*
 * An input field for card numbers. A watcher and an input filter shape what is typed, and a length
 * filter caps the text at 19 characters, spaces included. cardNumber gives the digits with the
 * spaces removed. updateCardType is called from init and sets the brand by testing prefix rules in
 * a fixed order. The type property exposes that brand and lets callers overwrite it.
 */
package com.talroren.doctor.presentation.util.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import com.raldavo.app.view.PDTextInputEditText
import helpers.CardNumberInputFilter
import helpers.CardNumberWatcher
import helpers.CardPatterns

class CreditCardView(context: Context, attrs: AttributeSet?) :
  PDTextInputEditText(context, attrs, 0) {

  private var cardType: CardType = CardType.UNKNOWN

  init {
    updateCardType()
    addTextChangedListener(CardNumberWatcher(this))
    filters = arrayOf(CardNumberInputFilter.filter, InputFilter.LengthFilter(19))
  }

  /**
   * Setting type replaces whatever updateCardType detected until it runs again.
   */
  var type: CardType
    get() = cardType
    set(value) {
      this@CreditCardView.cardType = value
    }

  val cardNumber: String
    get() {
      var value = text.toString().replace(" ", "")

      // After the spaces are removed, this also strips leading and trailing control characters.
      // For example, "4111 1111 " becomes "41111111".
      value = value.trim { it <= ' ' }

      return value
    }

  private fun updateCardType() {
    var value = text.toString().replace(" ", "")

    value = value.trim { it <= ' ' }

    // The first matching branch wins, so the order sets the result. Any value starting with "4" is
    // VISA before any pattern is tried, and a value that matches no rule is UNKNOWN.
    cardType = when {
      value.startsWith("4") -> CardType.VISA
      CardPatterns.visa.matches(value) -> CardType.VISA
      CardPatterns.masterCard1.matches(value) -> CardType.MASTER_CARD
      CardPatterns.masterCard2.matches(value) -> CardType.MASTER_CARD
      CardPatterns.masterCard3.matches(value) -> CardType.MASTER_CARD
      CardPatterns.amex.matches(value) -> CardType.AMERICAN_EXPRESS
      CardPatterns.discover1.matches(value) -> CardType.DISCOVER
      CardPatterns.discover2.matches(value) -> CardType.DISCOVER
      CardPatterns.jcb1.matches(value) -> CardType.JCB
      CardPatterns.jcb2.matches(value) -> CardType.JCB
      CardPatterns.diners1.matches(value) -> CardType.DINERS_CLUB
      CardPatterns.diners2.matches(value) -> CardType.DINERS_CLUB
      else -> CardType.UNKNOWN
    }
  }
}
