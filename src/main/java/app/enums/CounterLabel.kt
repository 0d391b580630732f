package app.enums

enum class CounterLabel {
	none,
	MinuteAgo,
	HourAgo,
	DayAgo,
	MonthAgo,
	Achievement, // Достижения
	Workout,// Упражнения Подходы
	Round, // кол подходов
	Day,
	Week,
	Followers,
	Following,
	Repetitions, // Повторения Повторение
	Seconds, // Cекунды
	Meters, // Метры
	MinutesLeft, // Минут До конца
	SecondLeft, // Секунд До конца
	Minute, // Минута
	Hour, // Час
	Month, // Месяц
	Year;

	companion object {
		/**
		 * Inverse of index; inserting a label shifts every later index.
		 */
		fun fromIndex(i: Int): CounterLabel {
			return values()[i]
		}
	}

	val index get() = ordinal
}
