/*
 * Forwards player and view events to one p22 player view. Most callbacks are empty. The rest read
 * the view's fields and call its methods, e.g. passing cues to the SubtitleView or hiding view m.
 * periodUid and period carry state across E calls.
 */
package unnamed;

import android.os.Build;
import android.view.SurfaceView;
import android.view.View;

import androidx.media3.ui.SubtitleView;

public final class PlayerListener implements w02, View.OnClickListener, n12, e12 {
    /**
     * Uid of the period last seen by E; cleared when the timeline is empty or when that period is
     * gone or no longer matches.
     */
    public Object periodUid;
    public final p22 playerView;
    /**
     * One hx2 instance passed to every timeline.f call.
     */
    public final hx2 period;

    public PlayerListener(p22 playerView) {
        this.playerView = playerView;
        this.period = new hx2();
    }

    @Override
    public final void A(boolean value) {
    }

    @Override
    public final void C(int width, int height) {
        p22 playerView = this.playerView;
        View view = playerView.n;
        // A task is posted to y only on SDK 34, with a SurfaceView and the view's P flag set; it
        // carries the helper, the surface view and a y callback.
        if (Build.VERSION.SDK_INT == 34 && (view instanceof SurfaceView) && playerView.P) {
            o22 helper = playerView.p;
            helper.getClass();
            playerView.y.post(new aa(helper, (SurfaceView) view, new y(playerView, (byte) 27), (byte) 5));
        }
    }

    @Override
    public final void D(n10 cues) {
        SubtitleView subtitleView = this.playerView.s;
        if (subtitleView != null) {
            subtitleView.setCues(cues.a);
        }
    }

    @Override
    public final void E(vy2 update) {
        p22 playerView = this.playerView;
        y02 player = playerView.C;
        player.getClass();
        hh0 basePlayer = (hh0) player;
        jx2 timeline = basePlayer.u(17) ? basePlayer.l() : jx2.a;
        // An empty timeline clears periodUid.
        if (timeline.p()) {
            this.periodUid = null;
        } else if (!basePlayer.u(30) || basePlayer.m().a.isEmpty()) {
            Object uid = this.periodUid;
            if (uid != null) {
                int index = timeline.b(uid);
                if (index != -1) {
                    if (basePlayer.h() == timeline.f(index, this.period, false).c) {
                        return;
                    }
                }
                this.periodUid = null;
            }
        } else {
            // Otherwise the uid of the period at i() is fetched with the third argument true and
            // stored.
            this.periodUid = timeline.f(basePlayer.i(), this.period, true).b;
        }
        playerView.n(false);
    }

    @Override
    public final void G(boolean value) {
    }

    @Override
    public final void a(q43 size) {
        // The j() call is skipped for q43.d, for a missing player, or when q() is 1.
        if (size.equals(q43.d)) {
            return;
        }
        p22 playerView = this.playerView;
        y02 player = playerView.C;
        if (player == null || ((hh0) player).q() == 1) {
            return;
        }
        playerView.j();
    }

    @Override
    public final void b(int value) {
    }

    @Override
    public final void c(v02 value) {
    }

    @Override
    public final void d(int reason, x02 oldPosition, x02 newPosition) {
        p22 playerView = this.playerView;
        // v.f() runs only when c() and N both hold and v exists; otherwise nothing happens.
        if (!playerView.c() || !playerView.N) {
        } else if (playerView.v != null) {
            playerView.v.f();
        }
    }

    @Override
    public final void e(int value) {
    }

    @Override
    public final void f(yh1 value) {
    }

    @Override
    public final void i(sg0 value) {
    }

    @Override
    public final void j(py2 value) {
    }

    @Override
    public final void k(int value) {
    }

    @Override
    public final void l(sg0 value) {
    }

    @Override
    public final void m(boolean value) {
    }

    @Override
    public final void n() {
        View view = this.playerView.m;
        if (view != null) {
            // 4 is View.INVISIBLE.
            view.setVisibility(4);
            p22 playerView = this.playerView;
            // If a() is false, b() runs; otherwise q is also hidden when present.
            if (!playerView.a()) {
                playerView.b();
            } else if (playerView.q != null) {
                playerView.q.setVisibility(4);
            }
        }
    }

    @Override
    public final void o(p92 value) {
    }

    @Override
    public final void onClick(View view) {
        this.playerView.i();
    }

    @Override
    public final void p(boolean value) {
    }

    @Override
    public final void q(int value, boolean flag) {
    }

    @Override
    public final void r(int reason, boolean flag) {
        p22 playerView = this.playerView;
        playerView.k();
        // Calls e(false) unless c() and N both hold, in which case v.f() runs when v is set.
        if (!playerView.c() || !playerView.N) {
            playerView.e(false);
        } else if (playerView.v != null) {
            playerView.v.f();
        }
    }

    @Override
    public final void t(int value) {
    }

    @Override
    public final void u(m02 value) {
    }

    @Override
    public final void v(u02 value) {
    }

    @Override
    public final void w(zj1 value) {
    }

    @Override
    public final void x(int state) {
        p22 playerView = this.playerView;
        playerView.k();
        // Calls m() after k(), then branches the same way as r.
        playerView.m();
        if (!playerView.c() || !playerView.N) {
            playerView.e(false);
        } else if (playerView.v != null) {
            playerView.v.f();
        }
    }

    @Override
    public final void z(th1 value, int reason) {
    }
}
