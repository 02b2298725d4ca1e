/*
 * Shows the start screen from activity_main, and its single button starts SelectMarkActivity; no
 * other state is kept.
 */
package raldarel.app

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import raldarel.app.selectMark.SelectMarkActivity

class MainActivity : AppCompatActivity() {
    private lateinit var mainButton: Button
    /***
     * Главная активити. Кнопка открывает выбор марки
     */

    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Активация кнопки
        mainButton = findViewById(R.id.main_button)
        // The listener can only be attached after setContentView, because findViewById finds the
        // button only once the layout is set.
        mainButton.setOnClickListener {
            startActivity(Intent(this@MainActivity,
                    SelectMarkActivity::class.java))
        }
    }

}
