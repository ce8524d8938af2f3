/*
 * Fills the task screen from "ADMIN PREFERENCES": the coin line from taskCoin, and nine
 * instruction views from taskInstruction1 to taskInstruction9, each view paired with its key by
 * array position.
 */
package com.milarix.earnguru;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the daily task's instructions and its coins as SuperActivity stored them.
 */
public class TaskActivity extends AppCompatActivity {
    /**
     * Order matters: element i is filled from "taskInstruction" + (i + 1), so taskInstruction3
     * lands in INSTRUCTIONS[2]. A new view needs its own slot and a matching key.
     */
    private static final int[] INSTRUCTIONS = {R.id.taskInstruction1, R.id.taskInstruction2, R.id.taskInstruction3,
            R.id.taskInstruction4, R.id.taskInstruction5, R.id.taskInstruction6, R.id.taskInstruction7,
            R.id.taskInstruction8, R.id.taskInstruction9};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        SharedPreferences preferences = getSharedPreferences("ADMIN PREFERENCES", MODE_PRIVATE);
        ((TextView) findViewById(R.id.taskCoinTv)).setText("Complete the task to get " + preferences.getString("taskCoin", "") + " Coins");
        // A missing key leaves its view blank rather than failing.
        for (int i = 0; i < INSTRUCTIONS.length; i++) {
            ((TextView) findViewById(INSTRUCTIONS[i])).setText(preferences.getString("taskInstruction" + (i + 1), ""));
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(TaskActivity.this, SuperActivity.class));
        finish();
    }
}
