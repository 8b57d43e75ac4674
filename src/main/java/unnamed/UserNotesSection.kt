/*
 * Shows either a remark-name field or a list of notes with add, edit and delete actions. Every
 * change goes to the caller through callbacks; the data itself is not changed here. mode 1 selects
 * the single-line name editor, and any other value shows the notes header with either the list or
 * an empty message. Two remembered ids drive the dialogs: editingId opens the note editor
 * (NEW_NOTE for a new note, a note's id for an existing one), and deletingId opens the delete
 * confirmation. Setting either back to null closes its dialog.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltavan.android.full.user.R

/** The id that the editor holds while a new note is written (no note has it). */
private const val NEW_NOTE = -1L

/**
 * UserNotesActivity's content (the decompiled mine.ui.activity.UserNotesComposables as Compose
 * source): the remark-name editor when mode is 1, else the notes list with its add, edit and
 * delete dialogs.
 */
@Composable
fun UserNotesSection(
    mode: Int,
    nickname: String,
    notes: List<ListResponse.ListItem>,
    onNicknameChange: (String) -> Unit,
    onAddNote: (String) -> Unit,
    onUpdateNote: (Long, String) -> Unit,
    onDeleteNote: (Long) -> Unit
) {
    // Remembered once: a later nickname argument does not reset the field.
    var nicknameText by remember { mutableStateOf(nickname) }
    var editingId by remember { mutableStateOf<Long?>(null) }
    // One text buffer serves both the add and the edit dialog. Each opener sets it before setting
    // editingId, so the dialog starts empty for a new note and with the note's content for an
    // edit.
    var noteText by remember { mutableStateOf("") }
    var deletingId by remember { mutableStateOf<Long?>(null) }
    Column(Modifier.fillMaxSize().background(Color(0xFFF5F5F5))) {
        if (mode == 1) {
            Text(
                stringResource(R.string.remarks_nickname),
                Modifier.fillMaxWidth().padding(16.dp, 12.dp, 0.dp, 7.dp),
                color = Color(0xFF666666), fontSize = 14.sp
            )
            Box(
                Modifier.fillMaxWidth().height(50.dp).background(Color.White).padding(horizontal = 16.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // Each keystroke updates the local field and goes straight to onNicknameChange, so
                // the caller sees every intermediate value, not only the final one.
                BasicTextField(
                    nicknameText, { nicknameText = it; onNicknameChange(it) }, Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = Color(0xFF333333), fontSize = 16.sp), singleLine = true,
                    cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)
                )
            }
        } else {
            Row(
                Modifier.fillMaxWidth().padding(16.dp, 12.dp, 16.dp, 7.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(stringResource(R.string.user_notes), color = Color(0xFF666666), fontSize = 14.sp)
                Spacer(Modifier.weight(1f))
                // noteText is cleared first. Otherwise, text left from an earlier edit or a
                // cancelled add would appear in the new-note dialog.
                Text(
                    stringResource(R.string.user_notes_add),
                    Modifier.clickable { noteText = ""; editingId = NEW_NOTE },
                    color = Color(0xFFC2410F), fontSize = 14.sp
                )
            }
            // An empty list shows only the message, with no LazyColumn.
            if (notes.isEmpty()) {
                Box(Modifier.fillMaxWidth().padding(vertical = 32.dp), contentAlignment = Alignment.Center) {
                    Text(stringResource(R.string.user_notes_empty), color = Color(0xFF999999), fontSize = 13.sp)
                }
            } else {
                // weight(1f) gives the list the Column's remaining height under the header, so the
                // list scrolls within that space.
                LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
                    // Edit copies the note's content, with null as empty text, and then opens the
                    // editor with item.id. Delete only records the id and waits for confirmation.
                    items(notes) { item ->
                        NoteItem(item, { noteText = item.content ?: ""; editingId = item.id }, { deletingId = item.id })
                    }
                }
            }
        }
    }
    // The dialogs sit outside the Column. AlertDialog draws in its own window, so its place in
    // this function does not change the screen layout.
    editingId?.let { id ->
        AlertDialog(
            onDismissRequest = { editingId = null },
            confirmButton = {
                TextButton({
                    // For a new note, typing "call back" and saving calls onAddNote("call back");
                    // for the note with id 42 it calls onUpdateNote(42, "call back"). The text is
                    // passed as typed, empty text included.
                    if (id == NEW_NOTE) onAddNote(noteText) else onUpdateNote(id, noteText)
                    // The dialog closes after the callback. noteText keeps its value until the
                    // next opener resets it.
                    editingId = null
                }) { Text(stringResource(R.string.save)) }
            },
            dismissButton = { TextButton({ editingId = null }) { Text(stringResource(R.string.cancel)) } },
            title = { Text(stringResource(if (id == NEW_NOTE) R.string.user_notes_add else R.string.user_notes_edit)) },
            text = {
                BasicTextField(
                    noteText, { noteText = it },
                    Modifier.fillMaxWidth().height(120.dp).background(Color(0xFFF5F5F5)).padding(8.dp),
                    textStyle = TextStyle(color = Color(0xFF333333), fontSize = 15.sp)
                )
            }
        )
    }
    // The id is captured when the dialog is built, so the delete button reports the note that was
    // chosen. An outside tap or the cancel button closes the dialog without calling onDeleteNote.
    deletingId?.let { id ->
        AlertDialog(
            onDismissRequest = { deletingId = null },
            confirmButton = {
                TextButton({ onDeleteNote(id); deletingId = null }) { Text(stringResource(R.string.delete)) }
            },
            dismissButton = { TextButton({ deletingId = null }) { Text(stringResource(R.string.cancel)) } },
            text = { Text(stringResource(R.string.user_notes_delete_tip)) }
        )
    }
}

/** One note: its time with edit and delete actions, then its text. */
@Composable
private fun NoteItem(item: ListResponse.ListItem, onEdit: () -> Unit, onDelete: () -> Unit) {
    Column(Modifier.fillMaxWidth().background(Color.White).padding(16.dp, 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // updatetime wins over addtime: a note with only addtime shows that time, and a note
            // with neither shows an empty string.
            Text(item.updatetime ?: item.addtime ?: "", color = Color(0xFF999999), fontSize = 12.sp)
            Spacer(Modifier.weight(1f))
            Text(
                stringResource(R.string.user_notes_edit), Modifier.clickable(onClick = onEdit).padding(horizontal = 6.dp),
                color = Color(0xFF555595), fontSize = 13.sp
            )
            Text(
                stringResource(R.string.delete), Modifier.clickable(onClick = onDelete).padding(start = 6.dp),
                color = Color(0xFFE53C3C), fontSize = 13.sp
            )
        }
        // A null content shows as empty text.
        Text(item.content ?: "", Modifier.padding(top = 6.dp), color = Color(0xFF333333), fontSize = 14.sp)
    }
}
