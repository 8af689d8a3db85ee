/*
 * Runs a composable step that keeps a remembered frame-time state and, while this ticker is
 * settled or running, registers an effect tied to that state and this ticker. When neither flag
 * holds, it opens and closes an empty replace group instead. The restart scope then gets a
 * callback holding this ticker and the caller's flags, so the same step can run again.
 */
package unnamed;

public final class AnimationTicker {
   public final AnimationItemList items = new AnimationItemList(new AnimationItem[16]);
   public final StateValue running = StateFactory.create(Boolean.FALSE);
   public long startTime = Long.MIN_VALUE;
   public final StateValue settled = StateFactory.create(Boolean.TRUE);

   public final void animate(int changed, UiComposer composer) {
      composer.startRestartGroup(-318043801);
      // Bit 4 means the composer saw this ticker change and bit 2 means it did not. The caller's
      // flags are OR-ed in. For example, unchanged with changed 0 gives 2, so (dirty & 3) != 2 is
      // false.
      int dirty = (composer.changed(this) ? 4 : 2) | changed;
      ComposeEmptyMarker empty;
      if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
         Object cached = composer.rememberedValue();
         empty = ComposeEmptyHolder.EMPTY;
         // The frame-time state is created only on first composition and reused after that.
         if (cached == empty) {
            cached = StateFactory.create(null);
            composer.updateRememberedValue(cached);
         }

         ValueState frameTime = (ValueState)cached;
         if ((Boolean)this.settled.getValue() || (Boolean)this.running.getValue()) {
            composer.startReplaceGroup(-144841960);
            boolean selfChanged = composer.changed(this);
            Object effect = composer.rememberedValue();
            // The effect is rebuilt when this ticker changed or nothing is remembered yet, so it
            // never holds an older ticker instance.
            if (selfChanged || effect == empty) {
               effect = new AnimationEffect(frameTime, this, null);
               composer.updateRememberedValue(effect);
            }

            PlayerUtils.observeEffect((ComposeContent)effect, composer, this);
            composer.endReplaceGroup(false);
         } else {
            // An empty group with its own key keeps the group structure alike across both
            // branches.
            composer.startReplaceGroup(-143455237);
            composer.endReplaceGroup(false);
         }
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdater scope = composer.endRestartGroup();
      if (scope != null) {
         // The scope is null when nothing was recorded to restart, so no callback is set then.
         scope.onUpdate = new ScopeCallback(this, changed, (byte)12);
      }

   }
}
