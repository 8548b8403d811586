package com.talroren.doctor.domain.strategy

import avatar.LoadingEvent
import contract.OperationResult
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.model.Messenger
import com.talroren.networking.domain.usecase.UserUseCase
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger

/**
 * Базовый класс стратегии для работы с контактной информацией пользователя.
 *
 * @constructor Создает экземпляр стратегии с использованием [UserUseCase].
 * @property userUseCase Use case для взаимодействия с пользовательскими данными.
 */
abstract class ContactInfoStrategy(
        protected val userUseCase: UserUseCase,
) {

    /** Объект для работы с номером телефона. */
    protected val phoneUtil = PhoneNumberUtil.getInstance()

    /** Выбранный мессенджер для контактной информации. */
    var messenger: Messenger? = null

    /** Текущая страна пользователя. */
    var country: Country? = null

    /** Национальный номер телефона пользователя (без кода страны). */
    var nationalNumber: String? = null

    /** Текущее состояние стратегии. */
    val state: MutableStateFlow<LoadingEvent> = MutableStateFlow(LoadingEvent.Loading)

    /**
     * Получает контактную информацию по заданному номеру телефона.
     *
     * @param phone Номер телефона пользователя.
     * @return Результат запроса [OperationResult].
     */
    abstract suspend fun savePhone(phone: String): OperationResult

    /**
     * Получает контактную информацию через выбранный мессенджер.
     *
     * @param phone Номер телефона пользователя.
     * @param messenger Мессенджер, через который запрашивается информация.
     * @return Результат запроса [OperationResult].
     */
    abstract suspend fun saveData(
            phone: String,
            messenger: Messenger?,
    ): OperationResult

    /**
     * Вызывается после завершения инициализации данных (страна, телефон).
     */
    protected abstract fun onSetupComplete()

    /**
     * Проверяет корректность телефона через [PhoneNumberUtil].
     *
     * @param phone Номер телефона.
     * @return True, если телефон валиден, иначе false.
     */
    fun isValidPhone(phone: String): Boolean {
        // Parse errors are thrown from here, not returned as false.
        return phoneUtil.isValidNumber(parsePhone(phone))
    }

    /** Парсит номер телефона с учетом кода страны. */
    protected fun parsePhone(phone: String): Phonenumber.PhoneNumber {
        // The country is only a default region. A number without a leading "+" and with no country
        // makes parse throw NumberParseException.
        return phoneUtil.parse(phone, country?.countryCode)
    }

    /**
     * Инициализирует страну и телефон пользователя из хранилища.
     * Если данные отсутствуют, логирует ошибку.
     */
    suspend fun setupCountry() {
        // The stored country is a fallback. A country found from the user's phone replaces it.
        country = userUseCase.countriesStorage.getCurrentCountry()

        val user = userUseCase.getCurrentUser()
        val phone = user?.phone
        // Получаем страну по номеру телефона, если телефон есть
        phone?.takeIf(String::isNotEmpty)?.let { phoneValue ->
            userUseCase.countriesStorage.getCountriesByPhone(phoneValue)?.let { newCountry ->
                country = newCountry
            } ?: Logger.AppLogger.debug("country from phone is NULL")
        }

        // Подготовка телефонного номера
        if (phone.isNullOrEmpty() || country == null) {
            // On this path, messenger and nationalNumber keep their previous values.
            Logger.AppLogger.error("Can't prepare phone number, country or phone is null")
        } else {
            // If parsing throws here, onSetupComplete is never reached.
            val phoneNumber = parsePhone(phone)
            messenger = user?.messenger
            // This drops the country code, so "+7 912 345-67-89" gives "9123456789". It is a
            // number, so it carries no leading zeros.
            nationalNumber = phoneNumber.nationalNumber.toString()
        }

        // Вызываем метод для завершения настройки
        onSetupComplete()
        // The setup is done: its loading ends, so the page and its holder are not left locked.
        state.value = LoadingEvent.Finished
    }
}
