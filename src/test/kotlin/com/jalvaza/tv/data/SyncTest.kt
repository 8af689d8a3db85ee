package com.jalvaza.tv.data

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Cloud sync through the sync stand-in (stubs/, sync.example). */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    @Test
    fun aFavouriteMadeOnOneDeviceArrivesOnAnother() = runBlocking {
        val server = stubs.Stubs.start()
        val app = RuntimeEnvironment.getApplication()
        Repo.init { AndroidKeyValue(app) }
        Repo.login(server, "demo", "demo")
        val film = Repo.allVod().first()
        assertTrue(Repo.toggleFavorite(film))
        Sync.syncNow() // the push the favourite scheduled, without its 3 s wait
        Repo.signOut()

        // Another device: an empty store and a fresh process's Sync, with no document in memory.
        app.getSharedPreferences("player", 0).edit().clear().commit()
        Sync::class.java.getDeclaredField("doc").apply { isAccessible = true }.set(null, null)
        Repo.login(server, "demo", "demo")
        Sync.syncNow()
        assertEquals(listOf(film.id), Repo.favoriteVod().map { it.id })
    }
}
