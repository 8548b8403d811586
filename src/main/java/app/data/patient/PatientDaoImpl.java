package app.data.patient;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talroren.networking.data.entity.PatientEntity;
import com.talroren.networking.domain.model.Messenger;
import com.talroren.networking.domain.model.Program;
import com.talroren.networking.domain.model.User;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import converter.TypeConverters;

import androidx.room.CoroutinesRoom;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

/**
 * Maps PatientEntity to and from rows of table_patients. The bind order in the insertion adapter
 * and the constructor argument order in the three read paths must stay in step with the column
 * list. A column added in one place but not the others shifts every later field.
 */
@SuppressWarnings("unchecked")
public final class PatientDaoImpl implements AnalyticsDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<PatientEntity> insertionAdapter;

    public final TypeConverters converters = new TypeConverters();

    public final SharedSQLiteStatement deleteStatement;

    /**
     * Both statements are built once here and reused for the life of this instance.
     */
    public PatientDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // The 25 columns listed here match placeholders 1 to 25 in bind(), in order. With
                // OR REPLACE, a row that hits a uniqueness conflict is deleted and the new row
                // written, instead of the insert failing.
                return "INSERT OR REPLACE INTO `table_patients` (`id`,`first_name`,`last_name`,`email`,`phone_number`,`secret_token`,`hashed_password`,`gender`,`photo`,`uuid`,`is_active`,`is_admin`,`messenger`,`height`,`weight`,`body_mass_index`,`status`,`type_treatment`,`diagnosis`,`diagnosis_description`,`operation_date`,`trauma_date`,`birth_date`,`current_program`,`hold_program`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                // The adapter is typed for PatientEntity, so any other object passed in fails at
                // this cast.
                PatientEntity entity = (PatientEntity) value;
                // The id is bound as a primitive, so it is never stored as NULL. The read paths
                // call getLong on it without a null check.
                statement.bindLong(1, entity.getId());
                if (entity.getFirstName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFirstName());
                }
                if (entity.getLastName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLastName());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getEmail());
                }
                if (entity.getPhone() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPhone());
                }
                if (entity.getSecretToken() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getSecretToken());
                }
                if (entity.getHashedPassword() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getHashedPassword());
                }
                // Enums are stored by name(), so renaming a constant changes the stored text. Rows
                // written under the old name then go back through converters.toGender and the
                // other to* converters with a name the enum no longer has.
                User.Gender gender = entity.getGender();
                String string = gender != null ? gender.name() : null;
                if (string == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, string);
                }
                if (entity.getPhoto() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPhoto());
                }
                if (entity.getUuid() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getUuid());
                }
                // Booleans are stored as 1 or 0. The read side treats any nonzero value as true.
                // Column 11 (is_active) takes isEmailVerified() and is read back as the 11th
                // constructor argument.
                statement.bindLong(11, entity.isEmailVerified() ? 1L : 0L);
                statement.bindLong(12, entity.isAdmin() ? 1L : 0L);
                Messenger messenger = entity.getMessenger();
                String string1 = messenger != null ? messenger.name() : null;
                if (string1 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, string1);
                }
                if (entity.getHeight() == null) {
                    statement.bindNull(14);
                } else {
                    // The value goes through floatValue() before bindDouble, so the column holds
                    // float precision widened to double. For example, 1.7f is stored as
                    // 1.7000000476837158. The read side narrows it back with getFloat.
                    statement.bindDouble(14, entity.getHeight().floatValue());
                }
                if (entity.getWeight() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindDouble(15, entity.getWeight().floatValue());
                }
                if (entity.getBodyMassIndex() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindDouble(16, entity.getBodyMassIndex().floatValue());
                }
                User.Status status = entity.getStatus();
                String string2 = status != null ? status.name() : null;
                if (string2 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, string2);
                }
                User.TypeTreatment typeTreatment = entity.getTypeTreatment();
                String string3 = typeTreatment != null ? typeTreatment.name() : null;
                if (string3 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, string3);
                }
                if (entity.getDiagnosis() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getDiagnosis());
                }
                if (entity.getDiagnosisDescription() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getDiagnosisDescription());
                }
                // Dates go through converters.dateToTimestamp. A null result is stored as SQL
                // NULL, and fromTimestamp reads it back.
                Long l = converters.dateToTimestamp(entity.getOperationDate());
                if (l == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, l);
                }
                Long l1 = converters.dateToTimestamp(entity.getTraumaDate());
                if (l1 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, l1);
                }
                Long l2 = converters.dateToTimestamp(entity.getBirthDate());
                if (l2 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, l2);
                }
                // Programs are stored as JSON
                Program currentProgram = entity.getCurrentProgram();
                // A null program is bound as SQL NULL, not as a JSON text. Only non-null programs
                // reach Gson.
                String string4 = currentProgram != null ? new Gson().toJson(currentProgram) : null;
                if (string4 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, string4);
                }
                Program holdProgram = entity.getHoldProgram();
                String string5 = holdProgram != null ? new Gson().toJson(holdProgram) : null;
                if (string5 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, string5);
                }
            }
        };
        // Unused allocation; has no effect
        new AtomicBoolean(false);
        // One compiled statement shared across calls. Each caller must acquire it and release it
        // when done.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM table_patients WHERE id = ?";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Suspends, and runs the insert off the caller's thread through CoroutinesRoom.execute. The
     * true argument asks Room to run it in a transaction.
     */
    @Override
    public Object insert(PatientEntity patient, Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(
                database,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        // a() and i() run before the try. If either throws, j() is not reached.
                        database.a();
                        database.i();
                        try {
                            insertionAdapter.insert(patient);
                            // m() runs only when the insert returned without throwing. j() in
                            // finally runs on every path after i().
                            database.m();
                            return Unit.INSTANCE;
                        } finally {
                            database.j();
                        }
                    }
                },
                p1
        );
    }

    /**
     * The whole list goes through one insert call, between one i() and one j(). If any element
     * throws, m() is skipped for the batch. An empty list writes nothing.
     */
    @Override
    public Object insertAll(List<PatientEntity> patients, Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(
                database,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        database.a();
                        database.i();
                        try {
                            insertionAdapter.insert(patients);
                            database.m();
                            return Unit.INSTANCE;
                        } finally {
                            database.j();
                        }
                    }
                },
                p1
        );
    }

    /**
     * Returns the number of rows deleted. This is 0 when no row has that id.
     */
    @Override
    public Object deleteById(long id, Continuation<? super Integer> p1) {
        return CoroutinesRoom.execute(
                database,
                true,
                new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        // The id is bound before a() and i(), so a bind failure happens before i()
                        // runs. It also skips the release below, because the acquire and bind sit
                        // outside the try.
                        SupportSQLiteStatement statement = deleteStatement.acquire();
                        statement.bindLong(1, id);
                        database.a();
                        database.i();
                        try {
                            Integer integer = Integer.valueOf(statement.executeUpdateDelete());
                            database.m();
                            return integer;
                        } finally {
                            database.j();
                            // Releasing in finally returns the shared statement on every path,
                            // including when the delete throws.
                            deleteStatement.release(statement);
                        }
                    }
                },
                p1
        );
    }

    /**
     * Deletes every row whose id is not in ids. Because the SQL text depends on the list size, it
     * is built on each call rather than shared. An empty list yields "NOT IN ()", which SQLite
     * treats as true for every row, so the whole table is cleared.
     */
    @Override
    public Object deleteAllExcept(List<Long> ids, Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(
                database,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Three ids produce "DELETE FROM table_patients WHERE id NOT IN (?,?,?)".
                        // The number of placeholders equals ids.size(), so a list longer than
                        // SQLite's host-parameter limit fails when the statement is compiled.
                        stringBuilder.append("DELETE FROM table_patients WHERE id NOT IN (");
                        int size = ids.size();
                        // One placeholder per id, comma separated
                        for (int i = 0; i < size; i++) {
                            stringBuilder.append("?");
                            if (i < size - 1) {
                                stringBuilder.append(",");
                            }
                        }
                        stringBuilder.append(")");
                        String s = stringBuilder.toString();
                        database.a();
                        database.b();
                        // Compile the statement on the writable database
                        SupportSQLiteStatement statement = database.d_4.w0().D(s);

                        // SQLite parameters are numbered from 1, so the counter starts at 1 and
                        // advances once per element, null or not.
                        int stringIndex = 1;
                        for (Long id : ids) {
                            // A null id is bound as SQL NULL. Under NOT IN, a NULL in the list
                            // makes the test NULL for every id not otherwise listed. So a list
                            // holding any null deletes no rows.
                            if (id == null) {
                                statement.bindNull(stringIndex);
                            } else {
                                statement.bindLong(stringIndex, id);
                            }
                            stringIndex++;
                        }
                        // The statement is compiled and fully bound before i(), so a compile or
                        // bind failure happens before i() runs.
                        database.a();
                        database.i();
                        try {
                            statement.executeUpdateDelete();
                            database.m();
                            return Unit.INSTANCE;
                        } finally {
                            database.j();
                        }
                    }
                },
                p1
        );
    }

    /**
     * Not a suspending call. It runs on the calling thread and returns null when no row has the
     * id.
     */
    @Override
    public PatientEntity getById(long id) {
        String roomSqlQuery = "SELECT * FROM table_patients WHERE id = ?";
        RoomSQLiteQuery roomSqlQuerys = RoomSQLiteQuery.acquire(roomSqlQuery, 1);
        roomSqlQuerys.bindLong(1, id);
        database.b();
        // Columns are looked up by name below, so the column order of SELECT * does not matter.
        Cursor cursor = DBUtil.query(database, roomSqlQuerys, false, null);
        try {
            int index_id = CursorUtil.a(cursor, "id");
            int index_firstName = CursorUtil.a(cursor, "first_name");
            int index_lastName = CursorUtil.a(cursor, "last_name");
            int index_email = CursorUtil.a(cursor, "email");
            int index_phone = CursorUtil.a(cursor, "phone_number");
            int index_secretToken = CursorUtil.a(cursor, "secret_token");
            int index_hashedPassword = CursorUtil.a(cursor, "hashed_password");
            int index_gender = CursorUtil.a(cursor, "gender");
            int index_photo = CursorUtil.a(cursor, "photo");
            int index_uuid = CursorUtil.a(cursor, "uuid");
            int index_isActive = CursorUtil.a(cursor, "is_active");
            int index_isAdmin = CursorUtil.a(cursor, "is_admin");
            int index_messenger = CursorUtil.a(cursor, "messenger");
            int index_height = CursorUtil.a(cursor, "height");
            int index_weight = CursorUtil.a(cursor, "weight");
            int index_bodyMassIndex = CursorUtil.a(cursor, "body_mass_index");
            int index_status = CursorUtil.a(cursor, "status");
            int index_typeTreatment = CursorUtil.a(cursor, "type_treatment");
            int index_diagnosis = CursorUtil.a(cursor, "diagnosis");
            int index_diagnosisDescription = CursorUtil.a(cursor, "diagnosis_description");
            int index_operationDate = CursorUtil.a(cursor, "operation_date");
            int index_traumaDate = CursorUtil.a(cursor, "trauma_date");
            int index_birthDate = CursorUtil.a(cursor, "birth_date");
            int index_currentProgram = CursorUtil.a(cursor, "current_program");
            int index_holdProgram = CursorUtil.a(cursor, "hold_program");

            PatientEntity entity = null;
            // Only the first row is read. Any further rows are ignored.
            if (cursor.moveToFirst()) {
                entity = new PatientEntity(
                        cursor.getLong(index_id),
                        cursor.isNull(index_firstName) ? null : cursor.getString(index_firstName),
                        cursor.isNull(index_lastName) ? null : cursor.getString(index_lastName),
                        cursor.isNull(index_email) ? null : cursor.getString(index_email),
                        cursor.isNull(index_phone) ? null : cursor.getString(index_phone),
                        cursor.isNull(index_secretToken) ? null : cursor.getString(index_secretToken),
                        cursor.isNull(index_hashedPassword) ? null : cursor.getString(index_hashedPassword),
                        converters.toGender(cursor.isNull(index_gender) ? null : cursor.getString(index_gender)),
                        cursor.isNull(index_photo) ? null : cursor.getString(index_photo),
                        cursor.isNull(index_uuid) ? null : cursor.getString(index_uuid),
                        cursor.getInt(index_isActive) != 0,
                        cursor.getInt(index_isAdmin) != 0,
                        converters.toMessenger(cursor.isNull(index_messenger) ? null : cursor.getString(index_messenger)),
                        cursor.isNull(index_height) ? null : cursor.getFloat(index_height),
                        cursor.isNull(index_weight) ? null : cursor.getFloat(index_weight),
                        cursor.isNull(index_bodyMassIndex) ? null : cursor.getFloat(index_bodyMassIndex),
                        converters.toStatus(cursor.isNull(index_status) ? null : cursor.getString(index_status)),
                        converters.toTypeTreatment(cursor.isNull(index_typeTreatment) ? null : cursor.getString(index_typeTreatment)),
                        cursor.isNull(index_diagnosis) ? null : cursor.getString(index_diagnosis),
                        cursor.isNull(index_diagnosisDescription) ? null : cursor.getString(index_diagnosisDescription),
                        converters.fromTimestamp(cursor.isNull(index_operationDate) ? null : cursor.getLong(index_operationDate)),
                        converters.fromTimestamp(cursor.isNull(index_traumaDate) ? null : cursor.getLong(index_traumaDate)),
                        converters.fromTimestamp(cursor.isNull(index_birthDate) ? null : cursor.getLong(index_birthDate)),
                        converters.toProgram(cursor.isNull(index_currentProgram) ? null : cursor.getString(index_currentProgram)),
                        converters.toProgram(cursor.isNull(index_holdProgram) ? null : cursor.getString(index_holdProgram))
                );
            }
            return entity;
        } finally {
            cursor.close();
            // Runs after the cursor closes, on every path, including when building the entity
            // throws.
            roomSqlQuerys.h();
        }
    }

    /**
     * The flow re-runs the query whenever table_patients is invalidated. Each emission is a fresh
     * list of all rows, which is empty when the table is empty.
     */
    @Override
    public Flow<List<PatientEntity>> observeAll() {
        String roomSqlQuery = "SELECT * FROM table_patients";
        // This query object is shared by every run of call(). For that reason h() is left to
        // finalize() rather than called after each query.
        RoomSQLiteQuery roomSqlQuerys = RoomSQLiteQuery.acquire(roomSqlQuery, 0);
        return CoroutinesRoom.createFlow(
                database,
                false,
                new String[]{"table_patients"},
                new Callable<List<PatientEntity>>() {
                    @Override
                    public List<PatientEntity> call() throws Exception {
                        // The false argument means the cursor is not opened in a transaction.
                        Cursor cursor = DBUtil.query(database, roomSqlQuerys, false, null);
                        try {
                            int index_id = CursorUtil.a(cursor, "id");
                            int index_firstName = CursorUtil.a(cursor, "first_name");
                            int index_lastName = CursorUtil.a(cursor, "last_name");
                            int index_email = CursorUtil.a(cursor, "email");
                            int index_phone = CursorUtil.a(cursor, "phone_number");
                            int index_secretToken = CursorUtil.a(cursor, "secret_token");
                            int index_hashedPassword = CursorUtil.a(cursor, "hashed_password");
                            int index_gender = CursorUtil.a(cursor, "gender");
                            int index_photo = CursorUtil.a(cursor, "photo");
                            int index_uuid = CursorUtil.a(cursor, "uuid");
                            int index_isActive = CursorUtil.a(cursor, "is_active");
                            int index_isAdmin = CursorUtil.a(cursor, "is_admin");
                            int index_messenger = CursorUtil.a(cursor, "messenger");
                            int index_height = CursorUtil.a(cursor, "height");
                            int index_weight = CursorUtil.a(cursor, "weight");
                            int index_bodyMassIndex = CursorUtil.a(cursor, "body_mass_index");
                            int index_status = CursorUtil.a(cursor, "status");
                            int index_typeTreatment = CursorUtil.a(cursor, "type_treatment");
                            int index_diagnosis = CursorUtil.a(cursor, "diagnosis");
                            int index_diagnosisDescription = CursorUtil.a(cursor, "diagnosis_description");
                            int index_operationDate = CursorUtil.a(cursor, "operation_date");
                            int index_traumaDate = CursorUtil.a(cursor, "trauma_date");
                            int index_birthDate = CursorUtil.a(cursor, "birth_date");
                            int index_currentProgram = CursorUtil.a(cursor, "current_program");
                            int index_holdProgram = CursorUtil.a(cursor, "hold_program");

                            // The row count presizes the list, so filling it never regrows the
                            // backing array.
                            List<PatientEntity> list = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                PatientEntity entity = new PatientEntity(
                                        cursor.getLong(index_id),
                                        cursor.isNull(index_firstName) ? null : cursor.getString(index_firstName),
                                        cursor.isNull(index_lastName) ? null : cursor.getString(index_lastName),
                                        cursor.isNull(index_email) ? null : cursor.getString(index_email),
                                        cursor.isNull(index_phone) ? null : cursor.getString(index_phone),
                                        cursor.isNull(index_secretToken) ? null : cursor.getString(index_secretToken),
                                        cursor.isNull(index_hashedPassword) ? null : cursor.getString(index_hashedPassword),
                                        converters.toGender(cursor.isNull(index_gender) ? null : cursor.getString(index_gender)),
                                        cursor.isNull(index_photo) ? null : cursor.getString(index_photo),
                                        cursor.isNull(index_uuid) ? null : cursor.getString(index_uuid),
                                        cursor.getInt(index_isActive) != 0,
                                        cursor.getInt(index_isAdmin) != 0,
                                        converters.toMessenger(cursor.isNull(index_messenger) ? null : cursor.getString(index_messenger)),
                                        cursor.isNull(index_height) ? null : cursor.getFloat(index_height),
                                        cursor.isNull(index_weight) ? null : cursor.getFloat(index_weight),
                                        cursor.isNull(index_bodyMassIndex) ? null : cursor.getFloat(index_bodyMassIndex),
                                        converters.toStatus(cursor.isNull(index_status) ? null : cursor.getString(index_status)),
                                        converters.toTypeTreatment(cursor.isNull(index_typeTreatment) ? null : cursor.getString(index_typeTreatment)),
                                        cursor.isNull(index_diagnosis) ? null : cursor.getString(index_diagnosis),
                                        cursor.isNull(index_diagnosisDescription) ? null : cursor.getString(index_diagnosisDescription),
                                        converters.fromTimestamp(cursor.isNull(index_operationDate) ? null : cursor.getLong(index_operationDate)),
                                        converters.fromTimestamp(cursor.isNull(index_traumaDate) ? null : cursor.getLong(index_traumaDate)),
                                        converters.fromTimestamp(cursor.isNull(index_birthDate) ? null : cursor.getLong(index_birthDate)),
                                        converters.toProgram(cursor.isNull(index_currentProgram) ? null : cursor.getString(index_currentProgram)),
                                        converters.toProgram(cursor.isNull(index_holdProgram) ? null : cursor.getString(index_holdProgram))
                                );
                                list.add(entity);
                            }
                            return list;
                        } finally {
                            cursor.close();
                        }
                    }

                    // Runs only when this Callable is finalized. Until then, the query object
                    // stays held across emissions.
                    @Override
                    public void finalize() {
                        roomSqlQuerys.h();
                    }
                }
        );
    }

    /**
     * Suspending one-shot read of every row. It returns an empty list when the table is empty.
     */
    @Override
    public Object getAll(Continuation<? super List<PatientEntity>> p1) {
        String roomSqlQuery = "SELECT * FROM table_patients";
        RoomSQLiteQuery roomSqlQuerys = RoomSQLiteQuery.acquire(roomSqlQuery, 0);
        // Handed to CoroutinesRoom.execute so the query can be cancelled along with the calling
        // coroutine.
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(
                database,
                false,
                signal,
                new Callable<List<PatientEntity>>() {
                    @Override
                    public List<PatientEntity> call() throws Exception {
                        Cursor cursor = DBUtil.query(database, roomSqlQuerys, false, null);
                        try {
                            int index_id = CursorUtil.a(cursor, "id");
                            int index_firstName = CursorUtil.a(cursor, "first_name");
                            int index_lastName = CursorUtil.a(cursor, "last_name");
                            int index_email = CursorUtil.a(cursor, "email");
                            int index_phone = CursorUtil.a(cursor, "phone_number");
                            int index_secretToken = CursorUtil.a(cursor, "secret_token");
                            int index_hashedPassword = CursorUtil.a(cursor, "hashed_password");
                            int index_gender = CursorUtil.a(cursor, "gender");
                            int index_photo = CursorUtil.a(cursor, "photo");
                            int index_uuid = CursorUtil.a(cursor, "uuid");
                            int index_isActive = CursorUtil.a(cursor, "is_active");
                            int index_isAdmin = CursorUtil.a(cursor, "is_admin");
                            int index_messenger = CursorUtil.a(cursor, "messenger");
                            int index_height = CursorUtil.a(cursor, "height");
                            int index_weight = CursorUtil.a(cursor, "weight");
                            int index_bodyMassIndex = CursorUtil.a(cursor, "body_mass_index");
                            int index_status = CursorUtil.a(cursor, "status");
                            int index_typeTreatment = CursorUtil.a(cursor, "type_treatment");
                            int index_diagnosis = CursorUtil.a(cursor, "diagnosis");
                            int index_diagnosisDescription = CursorUtil.a(cursor, "diagnosis_description");
                            int index_operationDate = CursorUtil.a(cursor, "operation_date");
                            int index_traumaDate = CursorUtil.a(cursor, "trauma_date");
                            int index_birthDate = CursorUtil.a(cursor, "birth_date");
                            int index_currentProgram = CursorUtil.a(cursor, "current_program");
                            int index_holdProgram = CursorUtil.a(cursor, "hold_program");

                            List<PatientEntity> list = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                PatientEntity entity = new PatientEntity(
                                        cursor.getLong(index_id),
                                        cursor.isNull(index_firstName) ? null : cursor.getString(index_firstName),
                                        cursor.isNull(index_lastName) ? null : cursor.getString(index_lastName),
                                        cursor.isNull(index_email) ? null : cursor.getString(index_email),
                                        cursor.isNull(index_phone) ? null : cursor.getString(index_phone),
                                        cursor.isNull(index_secretToken) ? null : cursor.getString(index_secretToken),
                                        cursor.isNull(index_hashedPassword) ? null : cursor.getString(index_hashedPassword),
                                        converters.toGender(cursor.isNull(index_gender) ? null : cursor.getString(index_gender)),
                                        cursor.isNull(index_photo) ? null : cursor.getString(index_photo),
                                        cursor.isNull(index_uuid) ? null : cursor.getString(index_uuid),
                                        cursor.getInt(index_isActive) != 0,
                                        cursor.getInt(index_isAdmin) != 0,
                                        converters.toMessenger(cursor.isNull(index_messenger) ? null : cursor.getString(index_messenger)),
                                        cursor.isNull(index_height) ? null : cursor.getFloat(index_height),
                                        cursor.isNull(index_weight) ? null : cursor.getFloat(index_weight),
                                        cursor.isNull(index_bodyMassIndex) ? null : cursor.getFloat(index_bodyMassIndex),
                                        converters.toStatus(cursor.isNull(index_status) ? null : cursor.getString(index_status)),
                                        converters.toTypeTreatment(cursor.isNull(index_typeTreatment) ? null : cursor.getString(index_typeTreatment)),
                                        cursor.isNull(index_diagnosis) ? null : cursor.getString(index_diagnosis),
                                        cursor.isNull(index_diagnosisDescription) ? null : cursor.getString(index_diagnosisDescription),
                                        converters.fromTimestamp(cursor.isNull(index_operationDate) ? null : cursor.getLong(index_operationDate)),
                                        converters.fromTimestamp(cursor.isNull(index_traumaDate) ? null : cursor.getLong(index_traumaDate)),
                                        converters.fromTimestamp(cursor.isNull(index_birthDate) ? null : cursor.getLong(index_birthDate)),
                                        converters.toProgram(cursor.isNull(index_currentProgram) ? null : cursor.getString(index_currentProgram)),
                                        converters.toProgram(cursor.isNull(index_holdProgram) ? null : cursor.getString(index_holdProgram))
                                );
                                list.add(entity);
                            }
                            return list;
                        } finally {
                            cursor.close();
                            // This query runs once, so h() is called here after the cursor closes,
                            // on every path.
                            roomSqlQuerys.h();
                        }
                    }
                },
                p1
        );
    }
}
