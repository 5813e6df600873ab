/*
 * Draws a traffic light in one of three styles chosen by radio buttons, and a background thread
 * cycles which lamp is lit. run advances the shared sig field and calls repaint. The draw panel's
 * paint then reads sig and the selected button, and hands off to paint1, paint2 or paint3, which
 * place shapes using the panel size cached in w1 and h1. The mouse wheel changes slp, which scales
 * every wait.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SignalBlue extends JApplet implements Runnable  {
	static String version = "[Ver 1.0]";
	static int appletMode = 1;
	Thread th = null;

	JPanel buttonPanel = new JPanel();
	JRadioButton rb1 = new JRadioButton("横型信号機", true);
	JRadioButton rb2 = new JRadioButton("縦型信号機");
	JRadioButton rb3 = new JRadioButton("歩行者用信号機");
	JPanel drawPanel;

	int w1, h1;
	/**
	 * Lit lamp: values 1 to 3 index cc as sig-1, and 0 leaves every lamp dark.
	 */
	int sig = 0;
	Color[] cc = { new Color(0xffaa), Color.YELLOW, Color.RED };
	/**
	 * Speed setting, kept in 1 to 50 by the wheel; each lamp stays lit slp*100 ms, 2000 ms by
	 * default.
	 */
	int slp = 20;

	public static void main(String args[]) {
		appletMode = 0;
		JFrame f = new JFrame("SignalBlue: 信号機の色 "+version);
		SignalBlue obj = new SignalBlue("Win");
		f.getContentPane().add(obj);
		f.setSize(300, 300);
		f.setVisible(true);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
	public SignalBlue() {
	}
	/**
	 * In frame mode no browser calls init, so this constructor builds the UI and starts the thread
	 * itself.
	 */
	public SignalBlue(String str) {
		init();
	}
	public void init() {
		Container cp = getContentPane();
		cp.setLayout(new BorderLayout());

		//buttonPanelボタンの配置
		buttonPanel.setLayout(new GridLayout(1,3));
		ButtonGroup bg = new ButtonGroup();
		buttonPanel.add(rb1); bg.add(rb1); rb1.setBackground(new Color(0xccffcc));
		buttonPanel.add(rb2); bg.add(rb2); rb2.setBackground(new Color(0xccffcc));
		buttonPanel.add(rb3); bg.add(rb3); rb3.setBackground(new Color(0xccffcc));
		cp.add(buttonPanel,"North");

		//drawPanel描画エリア
		drawPanel = new JPanel() {
			public void paint(Graphics g) {
				super.paint(g);
				// Sizes are cached in fields because paint1 to paint3 compute every position from
				// them.
				w1 = this.getWidth();
				h1 = this.getHeight();
				if(rb1.isSelected()) paint1(g);
				if(rb2.isSelected()) paint2(g);
				if(rb3.isSelected()) paint3(g);
				g.setColor(Color.GRAY);
				// Shows the per-lamp wait in ms, for example 2000 when slp is 20.
				g.drawString(""+slp*100, 5, h1-5);
			}
		};
		cp.add(drawPanel);
		drawPanel.requestFocus();

		//マウスホイールで速度変更
		drawPanel.addMouseWheelListener(new MouseWheelListener() {
			@Override
			public void mouseWheelMoved(MouseWheelEvent e) {
				// Each wheel notch moves slp by one; results below 1 become 1 and above 50 become
				// 50.
				int s = slp + e.getWheelRotation();
				if(s<=0) s = 1;
				if(s>50) s = 50;
				slp = s;
				repaint();
			}
		});

		//ラジオボタンイベント
		ActionListener al = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				repaint();
			}
		};
		rb1.addActionListener(al);
		rb2.addActionListener(al);
		rb3.addActionListener(al);

		//スレッド開始
		th = new Thread(this);
		th.start();
		repaint();
	}
	public void paint1(Graphics g) {	//横型信号
		int o = w1/5;
		int r = o/3;
		//本体の描写
		g.setColor(new Color(0xcccccc));
		g.fillRoundRect(o, h1*2/5, w1*3/5, h1/5, o/2,o/2);
		//点灯した色の描写
		for(int i=1; i<4; i++) {
			if(i==sig) {
				g.setColor(cc[sig-1]);
				// Lamp i is centred at w1/10+w1*i/5; for w1 300 that gives x 90, 150 and 210,
				// inside the body spanning 60 to 240.
				g.fillOval(w1/10+w1*i/5-r, h1/2-r, r*2,r*2);
			}
			g.setColor(Color.BLACK);
			g.drawOval(w1/10+w1*i/5-r, h1/2-r, r*2,r*2);
		}
	}
	public void paint2(Graphics g) {	//縦型信号
		int o = w1/5;
		int r = o/3;
		//本体の描写
		g.setColor(new Color(0xcccccc));
		g.fillRoundRect(w1*2/5, h1/5, o, h1*3/5, o/2,o/2);
		//点灯した色の描写
		for(int i=1; i<4; i++) {
			if(i==sig) {
				g.setColor(cc[sig-1]);
				// Lamp 1 is lowest; for h1 250 the centres fall at y 175, 125 and 75.
				g.fillOval(w1/2-r, h1*9/10-h1*i/5-r, r*2,r*2);
			}
			g.setColor(Color.BLACK);
			g.drawOval(w1/2-r, h1*9/10-h1*i/5-r, r*2,r*2);
		}
	}
	public void paint3(Graphics g) {	//歩行者信号
		int o = h1/4;
		int r = o/3;
		//本体の描写
		g.setColor(new Color(0xcccccc));
		g.fillRoundRect(w1/2-o/2, o, o, o*2, o/2,o/2);
		//点灯した色の描写
		for(int i=1; i<3; i++) {
			// The pedestrian signal has only two lamps: the lower one is lit for sig 1 and the
			// upper one for sig 3, so sig 2 lights nothing.
			if((i==1&&sig==1)||(i==2&&sig==3)) {
				g.setColor(cc[sig-1]);
				g.fillRoundRect(w1/2-r, h1*7/8-h1*i/4-r, r*2,r*2, r,r);
			}
			g.setColor(Color.BLACK);
			g.drawRoundRect(w1/2-r, h1*7/8-h1*i/4-r, r*2,r*2, r,r);
		}
	}
	public void run() {
		System.out.println("+++ run() +++");
		for(;;) {
			sig++;
			if(sig>3) sig=1;
			repaint();
			// In pedestrian mode the yellow step is replaced by blinking the green lamp five
			// times, dark for slp*15 ms and then lit for slp*5 ms.
			if(rb3.isSelected() && sig==2) {
				for(int i=0; i<5; i++) {
					try {
						sig=0;
						th.sleep(slp*15);	//青だった時間
						repaint();
						sig=1;
						th.sleep(slp*5);	//緑に反転している時間
						repaint();
					} catch (InterruptedException e) {
					}
				}
				// Restoring 2 makes the next pass advance straight to red.
				sig=2;
			} else {
				try {
					th.sleep(slp*100);	//スピード制御の時間
				} catch (InterruptedException e) {
				}
			}
		}
	}
}
