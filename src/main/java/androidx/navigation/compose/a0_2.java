package androidx.navigation.compose;

import com.raldelix.miclaro.asynctask.LazyFactory;

import app.core.UnitValue;

import kotlin.jvm.functions.Function2;

public final class a0_2 implements Function2 {
    final androidx.compose.runtime.saveable.SaveableStateHolder $saveableStateHolder;
    final Function2 $content;

    public a0_2(androidx.compose.runtime.saveable.SaveableStateHolder saveableStateHolder, androidx.compose.runtime.internal.f_2 content) {
        this.$saveableStateHolder = saveableStateHolder;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        androidx.compose.runtime.Composer composerImpl;
        // This follows the Compose changed-flags convention, where 2 in the low two bits means no
        // input changed. Skipping through skipToGroupEnd() happens only when getSkipping() also
        // holds; otherwise the content is composed.
        if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            LazyFactory.provideSaveableState(this.$saveableStateHolder, this.$content, composer, 0);
        }
        return UnitValue.INSTANCE;
    }
}
