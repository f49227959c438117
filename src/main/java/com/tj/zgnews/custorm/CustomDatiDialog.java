/*
 * Builds a two-answer quiz dialog from a YouzanQuestionBean and grades the user's pick.
 * createDialog inflates the layout, fills in the question and both answers, sets them to the
 * neutral style and attaches click handlers. A pick matching bean.getIsAnswer() turns green, locks
 * both answers, saves the current date through SPUtil and dismisses the dialog one second later on
 * a Timer. Any other pick turns red, locks both answers and shows a retry text that restores the
 * neutral state. The static customProgressDialog is shared by createDialog, the setters and
 * onStop.
 */
package com.tj.zgnews.custorm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.model.YouzanQuestionBean;
import com.tj.zgnews.utils.SPUtil;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Two-choice quiz dialog. Build it only through createDialog, which stores the new instance in a
 * static field that the other methods use until the dialog stops.
 */
public class CustomDatiDialog extends Dialog {

	public CustomDatiDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomDatiDialog(Context context) {
		super(context);
	}

	/**
	 * 当窗口焦点改变时调用
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (customProgressDialog == null) {
			return;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Clears the static field only if it still points at this dialog, so stopping an older
		// dialog keeps a newer one created since.
		if (customProgressDialog == this) {
			customProgressDialog = null;
		}
	}

	/**
	 * 不做任何设置，直接返回当前Dialog
	 * 
	 * @param strTitle
	 * @return
	 */
	public  CustomDatiDialog setTitile(String strTitle) {
		// Returns the dialog from the latest createDialog call until it stops, which need not be this instance.
		// The title is not applied.
		return customProgressDialog;
	}

	/**
	 * 不做任何设置，直接返回当前Dialog
	 * 
	 * @param strMessage
	 * @return
	 */
	public CustomDatiDialog setMessage(String strMessage) {
		// As with setTitile, the message is ignored, and the result is null once the latest dialog
		// has stopped.
		return customProgressDialog;
	}

	/**
	 * Latest dialog built by createDialog; onStop of that same dialog resets it to null.
	 */
	private static CustomDatiDialog customProgressDialog = null;

	/**
	 * 得到自定义的答题Dialog
	 * 
	 * @param cancelable
	 * @return
	 */
	public static CustomDatiDialog createDialog(Context context, boolean cancelable, final YouzanQuestionBean bean) {
		// Each call replaces the static instance. A pending dismiss timer acts only on the dialog
		// that started it.
		customProgressDialog = new CustomDatiDialog(context, R.style.CustomDialog);
		// The listeners below capture this final local instead of reading the static field when
		// they run.
		final CustomDatiDialog dialog = customProgressDialog;
		View view = LayoutInflater.from(context).inflate(R.layout.dati_dialog_layout, null);
		customProgressDialog.setContentView(view);
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		// With cancelable true nothing is changed, so Dialog's default cancel behaviour stays.
		if (cancelable == false) {
			customProgressDialog.setCanceledOnTouchOutside(false);
			customProgressDialog.setCancelable(false);

		}
		// Each view is looked up once and captured by the listeners; an id missing from
		// dati_dialog_layout makes findViewById return null and the calls below throw.
		TextView question_name = (TextView) customProgressDialog.findViewById(R.id.question_name);
		final TextView answera_ltv = (TextView) customProgressDialog.findViewById(R.id.answeraltv);
		final TextView answera_rtv = (TextView) customProgressDialog.findViewById(R.id.answerartv);
		final LinearLayout answer_a = (LinearLayout) customProgressDialog.findViewById(R.id.answerall);
		final TextView answerb_ltv = (TextView) customProgressDialog.findViewById(R.id.answerbltv);
		final TextView answerb_rtv = (TextView) customProgressDialog.findViewById(R.id.answerbrtv);
		final LinearLayout answer_b=(LinearLayout) customProgressDialog.findViewById(R.id.answerbll);
		final View line=customProgressDialog.findViewById(R.id.question_line);
		final TextView reanswertv=customProgressDialog.findViewById(R.id.question_reanswertv);
		final TextView question_result=customProgressDialog.findViewById(R.id.question_result);
		question_name.setText(bean.getQuestion());
		answera_rtv.setText(bean.getAnswer().getA());
		answerb_rtv.setText(bean.getAnswer().getB());
		// Neutral look for both answers; the retry handler below sets exactly these values again.
		answera_ltv.setBackground(context.getResources().getDrawable(R.drawable.bg_question_normal));
		answera_ltv.setTextColor(Color.parseColor("#566990"));
		answera_rtv.setTextColor(Color.parseColor("#566990"));
		answerb_ltv.setBackground(context.getResources().getDrawable(R.drawable.bg_question_normal));
		answerb_ltv.setTextColor(Color.parseColor("#566990"));
		answerb_rtv.setTextColor(Color.parseColor("#566990"));
		line.setVisibility(View.GONE);
		reanswertv.setVisibility(View.GONE);
		question_result.setVisibility(View.GONE);
		answer_a.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Calling equals on the literal means a null getIsAnswer() falls to the wrong
				// branch instead of throwing.
				if("A".equals(bean.getIsAnswer())){
					answera_ltv.setBackground(context.getResources().getDrawable(R.drawable.bg_question_correct));
					answera_ltv.setTextColor(context.getResources().getColor(R.color.white));
					answera_rtv.setTextColor(Color.parseColor("#28E39D"));
					line.setVisibility(View.VISIBLE);
					question_result.setTextColor(Color.parseColor("#28E39D"));
					question_result.setText("答题正确");
					question_result.setVisibility(View.VISIBLE);
					// Disabling both rows blocks a second pick; only the retry handler turns them
					// back on.
					answer_a.setClickable(false);
					answer_b.setClickable(false);
					Calendar calendar = Calendar.getInstance();
					String year = calendar.get(Calendar.YEAR)+"年";
					// Calendar.MONTH counts from 0, hence the + 1; no part is zero-padded, so
					// month index 0 yields "1月".
					String month = (calendar.get(Calendar.MONTH) + 1) +"月";
					String day  = calendar.get(Calendar.DAY_OF_MONTH)+"日";
					String date = year + month + day;
					// Records the day of this correct answer through the shared SPUtil instance.
					SPUtil.getInstance().setCorrectTime(date);
					TimerTask timerTask = new TimerTask() {
						@Override
						public void run() {
							dialog.dismiss();
						}
					};
					// A new Timer is created for each correct pick; its task dismisses the
					// captured dialog after 1000 ms.
					new Timer().schedule(timerTask,1000);
				}else {
					// A wrong pick shows the retry text but leaves the divider line hidden; only
					// the correct branch reveals it.
					answera_ltv.setBackground(context.getResources().getDrawable(R.drawable.bg_question_wrong));
					answera_ltv.setTextColor(context.getResources().getColor(R.color.white));
					answera_rtv.setTextColor(Color.parseColor("#FF6767"));
					reanswertv.setVisibility(View.VISIBLE);
					question_result.setTextColor(Color.parseColor("#FF6767"));
					question_result.setText("答题错误");
					question_result.setVisibility(View.VISIBLE);
					answer_a.setClickable(false);
					answer_b.setClickable(false);
				}
			}
		});
		// Mirror of the A listener for the B views and the literal "B"; a change to one branch
		// must be copied to the other.
		View.OnClickListener answerB = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if("B".equals(bean.getIsAnswer())){
					answerb_ltv.setBackground(context.getResources().getDrawable(R.drawable.bg_question_correct));
					answerb_ltv.setTextColor(context.getResources().getColor(R.color.white));
					answerb_rtv.setTextColor(Color.parseColor("#28E39D"));
					line.setVisibility(View.VISIBLE);
					question_result.setTextColor(Color.parseColor("#28E39D"));
					question_result.setText("答题正确");
					question_result.setVisibility(View.VISIBLE);
					answer_a.setClickable(false);
					answer_b.setClickable(false);
					Calendar calendar = Calendar.getInstance();
					String year = calendar.get(Calendar.YEAR)+"年";
					String month = (calendar.get(Calendar.MONTH) + 1) +"月";
					String day  = calendar.get(Calendar.DAY_OF_MONTH)+"日";
					String date = year + month + day;
					SPUtil.getInstance().setCorrectTime(date);
					TimerTask timerTask = new TimerTask() {
						@Override
						public void run() {
							dialog.dismiss();
						}
					};
					new Timer().schedule(timerTask,1000);
				}else {
					answerb_ltv.setBackground(context.getResources().getDrawable(R.drawable.bg_question_wrong));
					answerb_ltv.setTextColor(context.getResources().getColor(R.color.white));
					answerb_rtv.setTextColor(Color.parseColor("#FF6767"));
					reanswertv.setVisibility(View.VISIBLE);
					question_result.setTextColor(Color.parseColor("#FF6767"));
					question_result.setText("答题错误");
					question_result.setVisibility(View.VISIBLE);
					answer_a.setClickable(false);
					answer_b.setClickable(false);
				}
			}
		};
		answer_b.setOnClickListener(answerB);
		reanswertv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry is only visible after a wrong pick, since the correct branch never shows
				// it; this handler undoes every wrong-branch change and re-enables both rows.
				answera_ltv.setBackground(context.getResources().getDrawable(R.drawable.bg_question_normal));
				answera_ltv.setTextColor(Color.parseColor("#566990"));
				answera_rtv.setTextColor(Color.parseColor("#566990"));
				answerb_ltv.setBackground(context.getResources().getDrawable(R.drawable.bg_question_normal));
				answerb_ltv.setTextColor(Color.parseColor("#566990"));
				answerb_rtv.setTextColor(Color.parseColor("#566990"));
				line.setVisibility(View.GONE);
				reanswertv.setVisibility(View.GONE);
				question_result.setVisibility(View.GONE);
				answer_a.setClickable(true);
				answer_b.setClickable(true);
			}
		});
		return customProgressDialog;
	}

}
