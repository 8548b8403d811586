/*
 * Card brands the card number field can tell apart, with UNKNOWN as the fallback.
 */
package com.talroren.doctor.presentation.util.view

enum class CardType {
  UNKNOWN, VISA, MASTER_CARD, DISCOVER, AMERICAN_EXPRESS, JCB, DINERS_CLUB
}
