/*
 * Runs a keypad calculator screen: each key edits a formula string at the cursor of a text field,
 * and the equals key evaluates the whole string with mXparser and shows the number below. onCreate
 * binds every key to this activity as its single click listener, so all input flows through
 * onClick, which switches on the view id. A formula can arrive in two ways: through the "text"
 * extra, or through the static HomeActivity.IsCamera flag with HomeActivity.str_equation. In the
 * second case onCreate loads that equation and runs the equals branch at once. A static reference
 * to the live screen is set in onCreate and cleared in onDestroy.
 */
package com.evbera.calculator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.mariuszgromada.math.mxparser.Expression;

public class CalculatorActivity extends Activity implements View.OnClickListener
{

	private EditText txt_input;
	private TextView txt_answer;

	private Button 		bt_c;
	private Button 		bt_0;
	private Button 		bt_1;
	private Button 		bt_2;
	private Button 		bt_3;
	private Button 		bt_4;
	private Button 		bt_5;
	private Button 		bt_6;
	private Button 		bt_7;
	private Button 		bt_8;
	private Button 		bt_9;
	private Button 		bt_dot;
	private Button 		bt_plus;
	private Button 		bt_minus;
	private Button 		bt_multi;
	private Button 		bt_divide;

	private Button 		bt_left;
	private Button 		bt_right;
	private Button 		bt_backspace;
	private Button 		bt_equal;

	private ImageView bt_camera;

	public static Activity calculator_activity;

	private Typeface 	mTypeface;

	/**
	 * Loaded from R.anim.zoomin and played on whichever view was pressed before its action runs.
	 */
	private Animation push_animation;

	/**
	 * Formula passed in by the "text" extra; null when the screen is opened without it.
	 */
	private String textdata	= null;

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/**
	 * Every key inserts at the cursor position read before the switch, and the cursor is moved one
	 * place right afterwards (left after backspace).
	 */
	public void onClick(View v)
	{
		v.startAnimation(push_animation);
		int pos          = txt_input.getSelectionStart();
		switch (v.getId()) {
			// The camera key opens the recognition screen, and the cursor step after the switch
			// still runs for it.
			case R.id.bt_camera:
				startActivity(new Intent(this, MainActivity2.class));
				break;
			case R.id.bt_c:
				txt_input.setText("");
				break;
			case R.id.bt_left:
				// Editable.insert changes the field's text in place and returns that same
				// Editable, which setText then assigns back.
				txt_input.setText(txt_input.getText().insert(pos, "("));
				break;
			case R.id.bt_right:
				txt_input.setText(txt_input.getText().insert(pos, ")"));
				break;
			case R.id.bt_backspace:
				// Backspace does nothing on empty text; otherwise it removes the character just
				// before the cursor.
				if (txt_input.getText().length() > 0) {
					StringBuilder str_builder = new StringBuilder(txt_input.getText());
					try
					{
						// With the cursor at 0 the start index is -1, so the builder throws and
						// the catch removes the last character instead; for example "12+3" with
						// the cursor at 0 becomes "12+".
						str_builder.replace(txt_input.getSelectionStart() - 1,txt_input.getSelectionStart(), "");
						txt_input.setText(str_builder.toString());
					}
					catch (IndexOutOfBoundsException e)
					{
						txt_input.setText(txt_input.getText().subSequence(0,txt_input.getText().length()-1));
					}
				}
				break;

			case R.id.bt_equal:
				String last_val;
				String ans_val = txt_input.getText().toString();

				// Only strings of three or more characters are evaluated: "12" shows a toast,
				// while "1+2" goes on to the trailing-character check.
				if(ans_val != null && ans_val.length() > 2)
				{
					// Only the final character is inspected here; the rest of the syntax is left
					// to mXparser, whose calculate returns a double that is shown as text, NaN for
					// input it cannot parse.
					last_val = ans_val.substring(ans_val.length() - 1);

					// A formula ending in an operator or a dot, such as "12+" or "3.", is refused
					// before parsing.
					if(last_val.equalsIgnoreCase("-") || last_val.equalsIgnoreCase("+") || last_val.equalsIgnoreCase("/") || last_val.equalsIgnoreCase("*") || last_val.equalsIgnoreCase("."))
					{
						Toast.makeText(getApplicationContext(), "Please input valid equation...2", Toast.LENGTH_SHORT).show();
					}
					else
						txt_answer.setText(""+new Expression(txt_input.getText().toString()).calculate());
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Please input valid equation...3", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.bt_divide:
				txt_input.setText(txt_input.getText().insert(pos, "/"));
				break;
			case R.id.bt_multi:
				txt_input.setText(txt_input.getText().insert(pos, "*"));
				break;
			case R.id.bt_minus:
				txt_input.setText(txt_input.getText().insert(pos, "-"));
				break;
			case R.id.bt_plus:
				txt_input.setText(txt_input.getText().insert(pos, "+"));
				break;
			case R.id.bt_7:
				txt_input.setText(txt_input.getText().insert(pos, "7"));
				break;
			case R.id.bt_8:
				txt_input.setText(txt_input.getText().insert(pos, "8"));
				break;
			case R.id.bt_9:
				txt_input.setText(txt_input.getText().insert(pos, "9"));
				break;
			case R.id.bt_4:
				txt_input.setText(txt_input.getText().insert(pos, "4"));
				break;
			case R.id.bt_5:
				txt_input.setText(txt_input.getText().insert(pos, "5"));
				break;
			case R.id.bt_6:
				txt_input.setText(txt_input.getText().insert(pos, "6"));
				break;
			case R.id.bt_1:
				txt_input.setText(txt_input.getText().insert(pos, "1"));
				break;
			case R.id.bt_2:
				txt_input.setText(txt_input.getText().insert(pos, "2"));
				break;
			case R.id.bt_3:
				txt_input.setText(txt_input.getText().insert(pos, "3"));
				break;
			case R.id.bt_0:
				txt_input.setText(txt_input.getText().insert(pos, "0"));
				break;
			case R.id.bt_dot:
				txt_input.setText(txt_input.getText().insert(pos, "."));
				break;
		}
		// Moving one place right after every key (one left after backspace), even after clear or
		// equals, can go past either end of the text; the catch then puts the cursor at the end.
		try
		{
			txt_input.setSelection(v.getId() == R.id.bt_backspace ? pos - 1 : pos + 1);
		}	catch(IndexOutOfBoundsException e)
		{
			txt_input.setSelection(txt_input.getText().length());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Any exception during setup is caught and discarded, so the steps after the failing one
		// are skipped and the screen stays as far as setup got.
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_calculator1);

			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			// Static reference to this screen; cleared in onDestroy.
			calculator_activity = CalculatorActivity.this;


			Intent intent = getIntent();
			textdata = intent.getStringExtra("text");

			push_animation = AnimationUtils.loadAnimation(this, R.anim.zoomin);
			// This bold font from assets is applied to the formula, the answer and all twenty
			// buttons, but not to the camera image.
			mTypeface = Typeface.createFromAsset(
					getAssets(),
					"arialbd_0.ttf");

			bt_camera = findViewById(R.id.bt_camera);
			txt_input = findViewById(R.id.txt_formula);
			txt_input.setText(textdata);
			// Cursor at the end so that keys append to a passed-in formula.
			txt_input.setSelection(txt_input.getText().length());
			txt_answer = findViewById(R.id.txt_answer);
			bt_c = findViewById(R.id.bt_c);

			bt_left = findViewById(R.id.bt_left);
			bt_right = findViewById(R.id.bt_right);

			bt_divide = findViewById(R.id.bt_divide);
			bt_7 = findViewById(R.id.bt_7);
			bt_8 = findViewById(R.id.bt_8);
			bt_9 = findViewById(R.id.bt_9);
			bt_multi = findViewById(R.id.bt_multi);
			bt_4 = findViewById(R.id.bt_4);
			bt_5 = findViewById(R.id.bt_5);
			bt_6 = findViewById(R.id.bt_6);
			bt_minus = findViewById(R.id.bt_minus);
			bt_1 = findViewById(R.id.bt_1);
			bt_2 = findViewById(R.id.bt_2);
			bt_3 = findViewById(R.id.bt_3);
			bt_plus = findViewById(R.id.bt_plus);
			bt_0 = findViewById(R.id.bt_0);
			bt_dot = findViewById(R.id.bt_dot);

			bt_backspace = findViewById(R.id.bt_backspace);
			bt_equal = findViewById(R.id.bt_equal);

			txt_input.setTypeface(mTypeface);
			txt_answer.setTypeface(mTypeface);

			/* Hide software keyboard if selected EditText */
			MiscUtils.hideKeyboardForTextInput(txt_input);

			// All twenty-one views send clicks to this activity's onClick, which tells them apart
			// by id.
			bt_camera.setOnClickListener(this);
			bt_c.setOnClickListener(this);
			bt_left.setOnClickListener(this);
			bt_right.setOnClickListener(this);
			bt_divide.setOnClickListener(this);
			bt_7.setOnClickListener(this);
			bt_8.setOnClickListener(this);
			bt_9.setOnClickListener(this);
			bt_multi.setOnClickListener(this);
			bt_4.setOnClickListener(this);
			bt_5.setOnClickListener(this);
			bt_6.setOnClickListener(this);
			bt_minus.setOnClickListener(this);
			bt_1.setOnClickListener(this);
			bt_2.setOnClickListener(this);
			bt_3.setOnClickListener(this);
			bt_plus.setOnClickListener(this);
			bt_0.setOnClickListener(this);
			bt_dot.setOnClickListener(this);
			bt_backspace.setOnClickListener(this);
			bt_equal.setOnClickListener(this);

			bt_c.setTypeface(mTypeface);
			bt_left.setTypeface(mTypeface);
			bt_right.setTypeface(mTypeface);
			bt_divide.setTypeface(mTypeface);
			bt_7.setTypeface(mTypeface);
			bt_8.setTypeface(mTypeface);
			bt_9.setTypeface(mTypeface);
			bt_multi.setTypeface(mTypeface);
			bt_4.setTypeface(mTypeface);
			bt_5.setTypeface(mTypeface);
			bt_6.setTypeface(mTypeface);
			bt_minus.setTypeface(mTypeface);
			bt_1.setTypeface(mTypeface);
			bt_2.setTypeface(mTypeface);
			bt_3.setTypeface(mTypeface);
			bt_plus.setTypeface(mTypeface);
			bt_0.setTypeface(mTypeface);
			bt_dot.setTypeface(mTypeface);

			bt_backspace.setTypeface(mTypeface);
			bt_equal.setTypeface(mTypeface);

			// The camera flag is static and, apart from SubmitClickListener setting it, only
			// CalculatorClickListener changes it, back to false. It therefore stays true after a
			// submit until the home calculator button is pressed, and while it is true each
			// creation of this screen loads str_equation over the extra and evaluates it.
			if(HomeActivity.IsCamera == true)
			{
				txt_input.setText(HomeActivity.str_equation);
				txt_input.setSelection(txt_input.getText().length());
				// Calling onClick directly runs the equals branch, the key animation on bt_equal
				// and the cursor step; that step lands at the end through the catch, because pos +
				// 1 is past the text.
				onClick(bt_equal);
			}

			txt_input.setFocusable(false);
		}
		catch(Exception e)
		{
			e.toString();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		// Clears the static reference only if it still points to this instance, so a newer
		// calculator screen created before this one is destroyed stays registered.
		if (calculator_activity == this)
			calculator_activity = null;
		super.onDestroy();
	}
}
