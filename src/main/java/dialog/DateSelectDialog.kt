package dialog

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar
import java.util.Date

/**
 * Picks a day between a start date and today (months are 1-based, as shown to the user). The
 * picked day is handed over as the Date of its local noon, which stays within that day's UTC day.
 */
class DateSelectDialog(private val context: Context) {
    private val start: Calendar = Calendar.getInstance().apply { timeInMillis = 0L }
    private val selected: Calendar = Calendar.getInstance()

    fun setStartDate(year: Int, month: Int, day: Int) {
        start.set(year, month - 1, day, 0, 0, 0)
        start.set(Calendar.MILLISECOND, 0)
    }

    fun setSelectedDate(year: Int, month: Int, day: Int) {
        selected.set(year, month - 1, day)
    }

    fun show(onPicked: (Date) -> Unit) {
        val dialog = DatePickerDialog(
            context,
            { _, year, month, day ->
                val picked = Calendar.getInstance()
                picked.set(year, month, day, 12, 0, 0)
                picked.set(Calendar.MILLISECOND, 0)
                onPicked(picked.time)
            },
            selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH)
        )
        dialog.datePicker.minDate = start.timeInMillis
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }
}
