/*
 * A full-screen dialog for writing a note on one measurement record, whose type comes from the
 * "noteType" argument ("BPM", "WEIGHT", "BT" or "OXYGEN"). On open it reads the account id and
 * token from shared preferences and maps the type to a number. It then watches that type's
 * view-model data so an existing note, photo and recording fill the form. The user can attach a
 * photo from the camera or gallery, record and replay audio, and type up to 200 characters. Saving
 * uploads through the view model's baseCloudApi, and the dialog closes when getAddNoteDataMessage
 * receives code 10000 and sets closeNote.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.dalrito.model.cloud.listener.OnGetAddNoteDataListener
import com.dalrito.model.cloud.model.AddNote
import java.io.File
import java.io.IOException
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.BaseActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.MainActivity
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentNoteBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.getVmFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.ext.showToast
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.FileConvertUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.FileUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.TimeUtils
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.NoteViewModel

/**
 * Implements OnGetAddNoteDataListener so the upload result arrives in getAddNoteDataMessage; the
 * save click registers this instance on baseCloudApi before each upload.
 */
class NoteFragment : DialogFragment(),OnGetAddNoteDataListener {
    companion object {
        /**
         * The limit is checked against character length, not words: a 250-character note is cut to
         * its first 200 characters.
         */
        private const val MAX_WORDS = 200
        /**
         * Request codes passed to checkPermission to choose which permission set to check.
         */
        const val TYPE_CAMERA = 1
        const val TYPE_PHOTO = 2
        const val TYPE_RECORDING = 3
        /**
         * Companion fields are static, so every instance shares them and they keep their values
         * after the dialog is dismissed.
         */
        private var recordingPermission = false
        private var R_W_PERMISSION = 0
        private var isAnimation = false
        /**
         * Only when this is true does a missing RECORD_AUDIO permission cause a system prompt; the
         * check in onCreateView runs without prompting unless a recorder click left this set.
         */
        private var isClickRecord = false
        /**
         * Set in onCreateView from preferences; the value "-1" means no account and blocks the
         * cloud upload on save.
         */
        lateinit var accountId: String
        lateinit var accessToken: String
    }
    lateinit var binding: FragmentNoteBinding
    /**
     * The factory takes noteType from the navigation arguments; requireArguments throws if the
     * fragment was created without them.
     */
    val viewModel: NoteViewModel by viewModels {
        // use the ViewModelFactory.
        getVmFactory(NoteFragmentArgs.fromBundle(requireArguments()).noteType)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the default dialog theme with the full-screen dialog style before the dialog is
        // built.
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen)
    }

    override fun onDestroy() {
        // Frees the shared MediaPlayer; the delayed prepare in the recorder listener checks
        // isAdded so it does not touch the player after this.
        playMedia.release()
        super.onDestroy()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // DialogFragment builds the dialog before onCreateView, so baseCloudApi is assigned here
        // before any save click can use it.
        val dialog = super.onCreateDialog(savedInstanceState)
        if(dialog.window != null){
            dialog.window!!.attributes.windowAnimations = R.style.fadeAnimation
            (requireActivity() as BaseActivity).dialogHideNavigationBar(dialog.window!!,
                dialog.window!!.decorView,
                true)

            // Skipped when the dialog has no window, in which case viewModel.baseCloudApi is left
            // unassigned.
            viewModel.baseCloudApi = (requireActivity() as BaseActivity).baseCloudApi
        }

        return dialog
    }

    // Granted permissions open the camera or the gallery, or enable recording
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            permissions.entries.forEach {
                // Only granted entries act; a denied permission is ignored with no message to the
                // user.
                if (it.value) {
                    when (it.key) {
                        Manifest.permission.CAMERA -> openCamera()
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                            // Counts storage grants; one result granting both read and write moves
                            // the count from 0 to 2 and opens the gallery once.
                            R_W_PERMISSION++
                            if (R_W_PERMISSION >= 2) openGallery()
                        }
                        // On API 33 and later only the images grant opens the gallery; video and
                        // audio grants from the same request do nothing here.
                        Manifest.permission.READ_MEDIA_IMAGES -> openGallery()
                        Manifest.permission.RECORD_AUDIO -> {
                            recordingPermission = true
                            // Tells the recorder view that recording is now allowed, together with
                            // the current animation flag.
                            binding.customRecorfing.setView(recordingPermission, isAnimation)
                        }
                    }
                }
            }
        }
    /**
     * TakePicture returns only success or failure, so the picture location is read from the uri
     * field that openCamera filled before launching.
     */
    private val cameraLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                uri?.let { pictureUri ->
                    viewModel.setImage(pictureUri)
                    runCatching {
                        // The content URI is turned into a File for upload; on failure the error
                        // is logged and actualImageFile is not replaced, though the preview URI is
                        // already set.
                        viewModel.actualImageFile = FileUtil.from(requireActivity(), pictureUri)
                    }.onFailure {
                        Logger.e("note camera error= ${it.message}")
                    }
                }
            }
        }
    /**
     * GetContent delivers null when the user leaves the picker without choosing, in which case
     * nothing changes.
     */
    private val galleryLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { galleryUri ->
            galleryUri?.let { pictureUri ->
                viewModel.setImage(pictureUri)
                runCatching {
                    viewModel.actualImageFile = FileUtil.from(requireActivity(), pictureUri)
                }.onFailure {
                    Logger.e("note gallery error = ${it.message}")
                }
            }
        }
    /**
     * Output URI of the latest camera capture, written by openCamera and read in the camera
     * result.
     */
    private var uri: Uri? = null
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Name of the audio file created by initRecord, built from the current time.
     */
    private lateinit var fileName: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNoteBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner


        // A missing account id falls back to "-1", which later skips the upload; a missing token
        // falls back to an empty string.
        accountId = AppUtil().getSharePref(requireActivity(),"CalrazoHealth").getString("account_id", "-1")?:"-1"
        accessToken = AppUtil().getSharePref(requireActivity(),"CalrazoHealth").getString("access_token","")?:""


        // The number is sent as the note type on upload: BPM 1, WEIGHT 2, BT 3, OXYGEN 4. Any
        // other value leaves noteTypeNumber as the view model set it and attaches no data
        // observer.
        viewModel.noteType?.let {
            when(it){
                "BPM" -> {
                    viewModel.noteTypeNumber = 1
                    observeBPM()
                }
                "WEIGHT" -> {
                    viewModel.noteTypeNumber = 2
                    observeWeight()
                }
                "BT" -> {
                    viewModel.noteTypeNumber = 3
                    observeBT()
                }
                "OXYGEN" -> {
                    viewModel.noteTypeNumber = 4
                    observeSPO()
                }
            }
        }

        setObserver()

        setListener()

        // Copied after setObserver and setListener are wired, before the first save click can read
        // it.
        viewModel.accountId = accountId

        // Runs at open so the recorder view is enabled at once when audio permission was granted
        // earlier.
        checkPermission(TYPE_RECORDING)
        // Inflate the layout for this fragment
        return binding.root
    }
    fun setObserver(){
        viewModel.imageUri.observe(viewLifecycleOwner,{
            if(it!=null){
                // An empty URI string does not reveal the image views; a null value leaves their
                // visibility unchanged.
                if (it.toString() != "") {
                    binding.noteImage.visibility = View.VISIBLE
                    binding.noteNoteImgClear.visibility = View.VISIBLE
                }

            }
        })
        viewModel.closeNote.observe(viewLifecycleOwner,{
            if(it!=null) {
                // Clears the stored note id, stops the spinner, dismisses the dialog, then lets
                // the view model reset the close signal.
                if(it){
                    AppUtil.NoteID.clear(requireContext())
                    binding.noteProgressBar.hide()
                    dismiss()
                    viewModel.onNavigated()
                }
            }
        })
    }
    fun setListener() {
        binding.noteCancelIcon.setOnClickListener {
                // Cancel uses the same closeNote signal as a successful upload, so both exits
                // share one close path.
                viewModel.closeNote()

            }
        binding.cameraIcon.setOnClickListener {
            checkPermission(TYPE_CAMERA)
        }
        binding.imageIcon.setOnClickListener {
            checkPermission(TYPE_PHOTO)
        }
        binding.noteNoteImgClear.setOnClickListener {
            // Clearing both the URI and the file means the next save sends an empty picture path.
            viewModel.imageUri.value = null
            viewModel.actualImageFile = null
            it.visibility = View.GONE
        }
        binding.customRecorfing.setOnClickListener {
            // Marks this as a user click so checkPermission may show the audio permission prompt.
            isClickRecord = true
            checkPermission(TYPE_RECORDING)
        }
        // The recorder view reports its state and elapsed time text; while recording, the time is
        // mirrored into secondCount, and when recording stops the recorder is shut down and
        // playback prepared.
        binding.customRecorfing.listener = { isRecordingState, time ->
            if (isRecordingState){
                if (time != "") {
                    binding.countTimeLayout.visibility = View.VISIBLE
                    // Also makes the running time visible once the first non-empty time arrives.
                    viewModel.secondCount.value = time
                }
            }else{
                isClickRecord = false
                if (time != "") {

                    binding.recordingLayout.visibility = View.VISIBLE
                    binding.countTimeLayout.visibility = View.GONE
                    binding.recordingTime.text = viewModel.secondCount.value
                    runCatching {
                        // MediaRecorder must be stopped before reset and release; stop throws when
                        // no valid audio was captured, which lands in onFailure.
                        mediaRecorder?.apply {
                            setOnErrorListener(null)
                            setOnInfoListener(null)
                            setPreviewDisplay(null)
                            stop()
                            reset()
                            release()
                            mediaRecorder = null
                        }
                    }.onFailure {
                        Logger.e("note recording: ${it.message}")
                        // On failure the shown time returns to "00:00" and the recording row is
                        // hidden, then the recorder is still released.
                        viewModel.secondCount.value = "00:00"
                        binding.recordingLayout.visibility = View.INVISIBLE
                        binding.countTimeLayout.visibility=View.GONE
                        mediaRecorder?.apply {
                            reset()
                            release()
                            mediaRecorder = null
                        }
                    }

                    isAnimation = false
                    // Waits 500 ms after stopping before loading recordPath into the player, then
                    // prepares it synchronously so the play button can start at once.
                    Handler(Looper.getMainLooper()).postDelayed({
                        // playMedia is released at onDestroy, so a dialog closed within the delay
                        // skips this.
                        if (!isAdded) return@postDelayed
                        try {
                            playMedia?.let {
                                it.reset()
                                it.setDataSource(viewModel.recordPath)
                                it.prepare()
                            }


                        } catch (e: IOException){
                            e.printStackTrace()
                        }
                    },500)

                }
            }
        }
        binding.playIcon.setOnClickListener {
            // Toggles between start and pause; starting also posts a runnable that refreshes the
            // shown time every 800 ms from the player position until playback stops or the
            // fragment detaches.
            if(!playMedia!!.isPlaying){

                it.post(object : Runnable{
                    var currentDuration = 0
                    override fun run() {

                        if(isAdded && playMedia!!.isPlaying){
                            currentDuration = playMedia!!.currentPosition
                            Logger.d("note playIcon-currentDuration= $currentDuration")
                            binding.recordingTime.text = TimeUtils.millisecond2Time(currentDuration)
                            binding.playIcon.postDelayed(this, 800)
                        }else{
                            // Stops the refresh loop once the player is no longer playing, so the
                            // loop ends on pause or completion.
                            binding.playIcon.removeCallbacks(this)
                        }
                    }
                })
                playMedia!!.start()
                binding.playIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.history_icon_a_note_stop,null))
            }else{
                playMedia!!.pause()
                binding.playIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_play_circle_filled_black,null))
            }
            // Installed on each click; when playback reaches the end the icon reverts to play.
            playMedia?.setOnCompletionListener {
                binding.playIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(resources,
                        R.drawable.ic_play_circle_filled_black,
                        null)
                )
            }
        }
        // Discards the current recording: pauses playback, deletes the file and clears recordPath,
        // so the next save sends an empty recording file. recordPath must not be null here.
        binding.closeRecording.setOnClickListener {
            Logger.e("note noteNoteImgClear: recordPath = ${viewModel.recordPath}")

            playMedia?.let {
                it.pause()
                binding.playIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(resources,
                        R.drawable.ic_play_circle_filled_black,
                        null)
                )
            }
            val file2 = File(viewModel.recordPath!!)
            if (file2.exists()) {
                // Deletes through the canonical path, resolving any symbolic links in recordPath
                // first.
                file2.canonicalFile.delete()
                Logger.e("note noteNoteImgClear: delete")
            }

            mediaRecorder = null
            binding.recordingLayout.visibility = View.GONE
            binding.countTimeLayout.visibility = View.INVISIBLE
            // An empty path also makes the save click build File("") for the recording.
            viewModel.recordPath = ""


        }
        binding.noteEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                Logger.d(
                    "beforeTextChanged(), p0.length: ${p0!!.length}"
                )
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                Logger.d(
                    "onTextChanged(), p0.length: ${p0!!.length}, p1 lenght: $p1, p2 lenght: $p2, p3 lenght: $p3"
                )
            }

            // When input exceeds the limit the bound noteText is cut back to MAX_WORDS characters,
            // and the cursor is moved to the end of the current text.
            override fun afterTextChanged(p0: Editable?) {
                Logger.d(
                    "afterTextChanged(), p0.length: ${p0!!.length} "
                )
                if (p0.length > MAX_WORDS) {
                    viewModel.noteText.value = p0.subSequence(0, MAX_WORDS).toString()
                }
                binding.noteEdit.setSelection(p0.length)
            }

        })
        // Trims the text again, hides the keyboard, shows the spinner, registers this fragment for
        // the upload result, saves through the view model, and uploads only for a known account.
        binding.saveNote.setOnClickListener {
            Logger.d("viewModel.noteText.value: ${viewModel.noteText.value?.length.toString()} ")
            // noteText must hold a value here, or the length check throws.
            if (viewModel.noteText.value!!.length > MAX_WORDS) {
                val tmpText = viewModel.noteText.value.toString()

                viewModel.noteText.value = ""
                viewModel.noteText.value = tmpText.substring(0, MAX_WORDS)
                Logger.d("note text be cut: [ ${viewModel.noteText.value.toString()} ]")
            }
            (requireActivity() as BaseActivity).hideKeyboard()
            binding.noteProgressBar.show()
            viewModel.baseCloudApi.setOnGetAddNoteDataListener(this)
            viewModel.saveNote()
            if(accountId != "-1") {
                // With no picture file the path is empty and an empty File is uploaded.
                val pictureFilePath =
                    viewModel.actualImageFile?.let { Uri.fromFile(it).path }
                        ?: ""
                // Null, empty, "0:00" and "00:00" all become "00:00"; any other value such as
                // "01:15" passes through unchanged.
                val recordingSecond =
                    viewModel.secondCount.value.let {
                        if (it == null || it == "" || it == "0:00" || it == "00:00")
                            "00:00"
                        else it
                    }
                Logger.d("note recording= ${viewModel.secondCount.value.toString()}")
                // Arguments in order: stored note id, type number, text, picture file, recording
                // file and recording time.
                viewModel.baseCloudApi.addNoteDataInfo(
                    AppUtil.NoteID.read(requireContext()).toString(),
                    viewModel.noteTypeNumber.toString(),
                    viewModel.noteText.value,
                    File(pictureFilePath),
                    File(viewModel.recordPath ?: ""),
                    recordingSecond
                )
            }
        }
    }

    /**
     * The weight list from the database is filtered into weightData; each weightData then fills
     * text, image and recording, and the spinner is hidden at the end of every emission, even
     * while the player prepares.
     */
    private fun observeWeight() {

        viewModel.weightDb.observe(viewLifecycleOwner, { weightDb ->
            if (viewModel.noteType == "WEIGHT" && weightDb != null) {
                viewModel.filterWeightDb(requireContext(), weightDb)
            }
        })
        viewModel.weightData.observe(viewLifecycleOwner, { weightData ->
            weightData?.let {
                viewModel.noteText.value = it.note
                val tmpImgPath = it.photoPath
                if (tmpImgPath != "" && tmpImgPath != null) {
                    // An https path is a remote image: only the preview URI is set,
                    // actualImageFile stays unset, and no local picture is sent on save.
                    if (tmpImgPath.startsWith("https")) {
                        viewModel.imageUri.value = tmpImgPath.toUri()
                    } else {
                        // A local path sets both the preview and the file that is uploaded on
                        // save.
                        viewModel.imageUri.value = File(tmpImgPath).toUri()
                        viewModel.actualImageFile = File(tmpImgPath)
                    }
                }

                val tmpRecordingPath = it.recordingPath
                if (tmpRecordingPath != "" && tmpRecordingPath != null) {
                    // recordPath must be set here because the save click and closeRecording read
                    // it.
                    viewModel.recordPath = tmpRecordingPath
                    binding.recordingTime.text = it.recordTime
                    viewModel.secondCount.value = it.recordTime
                    // Prepares the player asynchronously; setPlayUrl hides the spinner when
                    // preparation ends or fails.
                    setPlayUrl(it.recordingPath!!)
                    binding.recordingLayout.visibility = View.VISIBLE

                }else {(requireActivity() as MainActivity).showProgressbar(false)}
            }
            (requireActivity() as MainActivity).showProgressbar(false)
        })
    }

    /**
     * Same flow as observeWeight for BT data, except that the spinner is hidden here only when no
     * recording is loaded; with a recording, setPlayUrl hides it.
     */
    private fun observeBT() {

        viewModel.btDb.observe(viewLifecycleOwner, { btDb ->
            btDb?.let {
                    viewModel.filterBTDb(requireContext(), it)
            }
        })
        viewModel.btData.observe(viewLifecycleOwner, { BTData ->
            BTData?.let {
                viewModel.noteText.value = it.note
                val tmpImgPath = it.photoPath
                if (tmpImgPath != "" && tmpImgPath != null) {
                    if (tmpImgPath.startsWith("https")) {
                        viewModel.imageUri.value = tmpImgPath.toUri()
                    } else {
                        viewModel.imageUri.value = File(tmpImgPath).toUri()
                        viewModel.actualImageFile = File(tmpImgPath)
                    }
                }

                val tmpRecordingPath = it.recordingPath
                if (tmpRecordingPath != "" && tmpRecordingPath != null) {
                    viewModel.recordPath = tmpRecordingPath
                    binding.recordingTime.text = it.recordTime
                    viewModel.secondCount.value = it.recordTime
                    // A null recording path becomes an empty string, which the surrounding check
                    // already excludes.
                    setPlayUrl(it.recordingPath ?: "")
                    binding.recordingLayout.visibility = View.VISIBLE

                } else {(requireActivity() as MainActivity).showProgressbar(false)}
            }
        })

    }

    /**
     * Same flow for BPM data, with the record logged before it fills the form.
     */
    private fun observeBPM() {

        viewModel.bpmDb.observe(viewLifecycleOwner, { bpmDb ->
            bpmDb?.let {
                    viewModel.filterBPMDb(requireContext(), it)
            }
        })
        viewModel.bpmData.observe(viewLifecycleOwner, { BPMData ->
            BPMData?.let {
                Logger.i("note bpmData = ${it.toString()}")
                viewModel.noteText.value = it.note
                val tmpImgPath = it.photoPath
                if (tmpImgPath != "" && tmpImgPath != null) {
                    if (tmpImgPath.startsWith("https")) {
                        viewModel.imageUri.value = tmpImgPath.toUri()
                    } else {
                        viewModel.imageUri.value = File(tmpImgPath).toUri()
                        viewModel.actualImageFile = File(tmpImgPath)
                    }
                }

                val tmpRecordingPath = it.recordingPath
                if (tmpRecordingPath != "" && tmpRecordingPath != null) {
                    viewModel.recordPath = tmpRecordingPath
                    binding.recordingTime.text = it.recordTime
                    viewModel.secondCount.value = it.recordTime
                    setPlayUrl(it.recordingPath!!)
                    binding.recordingLayout.visibility = View.VISIBLE

                } else{ (requireActivity() as MainActivity).showProgressbar(false)}
            }
        })

    }

    /**
     * Same flow for oxygen data, with the record logged before it fills the form.
     */
    private fun observeSPO() {

        viewModel.spoDb.observe(viewLifecycleOwner, { spoDb ->
            spoDb?.let {
                    viewModel.filterSPODb(requireContext(), it)
            }
        })
        viewModel.spoData.observe(viewLifecycleOwner, { SPOData ->
            SPOData?.let {
                Logger.i("note spoData = ${it.toString()}")
                viewModel.noteText.value = it.note
                val tmpImgPath = it.photoPath
                if (tmpImgPath != "" && tmpImgPath != null) {
                    if (tmpImgPath.startsWith("https")) {
                        viewModel.imageUri.value = tmpImgPath.toUri()
                    } else {
                        viewModel.imageUri.value = File(tmpImgPath).toUri()
                        viewModel.actualImageFile = File(tmpImgPath)
                    }
                }

                val tmpRecordingPath = it.recordingPath
                if (tmpRecordingPath != "" && tmpRecordingPath != null) {
                    viewModel.recordPath = tmpRecordingPath
                    binding.recordingTime.text = it.recordTime
                    viewModel.secondCount.value = it.recordTime
                    setPlayUrl(it.recordingPath!!)
                    binding.recordingLayout.visibility = View.VISIBLE

                } else {(requireActivity() as MainActivity).showProgressbar(false)}
            }
        })

    }
    private fun checkPermission(type: Int) {
        // runCatching drops any exception, for example from requireActivity when the fragment is
        // detached, so a failed check does nothing.
        runCatching {
            when (type) {
                TYPE_CAMERA -> {
                    if (ContextCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
                    } else {
                        openCamera()
                    }
                }
                TYPE_PHOTO -> {
                    // Below API 33 the gallery needs both read and write storage access; from API
                    // 33 it needs the media permissions, and all three must be granted before the
                    // gallery opens directly.
                    if (Build.VERSION.SDK_INT < 33) {
                        if (ContextCompat.checkSelfPermission(
                                requireActivity(),
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(
                                requireActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            permissionLauncher.launch(
                                arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            )
                        } else {
                            openGallery()
                        }
                    } else {
                        val imagesPermission = ContextCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.READ_MEDIA_IMAGES
                        ) != PackageManager.PERMISSION_GRANTED
                        val videoPermission = ContextCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.READ_MEDIA_VIDEO
                        ) != PackageManager.PERMISSION_GRANTED
                        val audioPermission = ContextCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.READ_MEDIA_AUDIO
                        ) != PackageManager.PERMISSION_GRANTED
                        if (imagesPermission || videoPermission || audioPermission) {
                            permissionLauncher.launch(
                                arrayOf(
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.READ_MEDIA_AUDIO
                                )
                            )
                        } else {
                            openGallery()
                        }
                    }

                }
                TYPE_RECORDING -> {
                    if (ContextCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.RECORD_AUDIO
                        ) != PackageManager.PERMISSION_GRANTED) {

                        if (isClickRecord) {
                            permissionLauncher.launch(arrayOf(Manifest.permission.RECORD_AUDIO))
                            isClickRecord = false
                        }
                    }else{
                        // With audio already granted, the recorder view is enabled without a
                        // prompt.
                        recordingPermission = true
                        binding.customRecorfing.setView(recordingPermission, isAnimation)
                    }
                }
            }
        }
    }

    /**
     * Creates a target file in the primary external pictures directory, wraps it in a FileProvider
     * URI that the camera app can write to, and keeps that URI for the camera result.
     */
    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // getExternalFilesDirs returns one entry per volume. The first entry is the primary volume.
        val filePath =
            requireActivity().getExternalFilesDirs(Environment.DIRECTORY_PICTURES)
                .first().toString()
        // FileConvertUtil supplies the file name; the file itself is written by the camera app,
        // not here.
        val file = File(filePath, FileConvertUtil(requireContext()).getOutputMediaFileName())
        uri = FileProvider.getUriForFile(
            requireActivity(),
            "calrazo.main.microlifeconnectedhealthplus.mlu.fileprovider", file
        )
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        // The stored uri is passed to the camera contract as its output location.
        cameraLauncher.launch(uri!!)
    }

    private fun openGallery() {
        // Restricts the picker to image MIME types.
        galleryLauncher.launch("image/*")
    }

    //録音したファイルの生成
    fun initRecord() {
        // The file name is the current time in raw format plus ".mp3", placed in the primary
        // app-specific external files directory, which is created if missing.
        fileName = TimeUtils.getCurrentTimeRawFormat() + ".mp3"
        try {
            var recordPath: String = ContextCompat.getExternalFilesDirs(requireActivity(), null)
                .first().toString()

            var dir = File(recordPath)
            Logger.d("note:initRecord recordPath = $recordPath")
            if (!dir.exists()) dir.mkdirs()
            val tempFile = File(dir.absolutePath + "/" + fileName)

            // Stored before the recorder starts so that stopping, playback and save all read this
            // path.
            viewModel.recordPath = tempFile.toString()
            // A new recorder is built only when none is active.
            if (mediaRecorder == null) {
                mediaRecorder = MediaRecorder()
                // MediaRecorder needs this order: source, output format, encoder, output file,
                // then prepare and start; an IOException from prepare is logged and recording does
                // not start.
                mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
                mediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT)
                mediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                mediaRecorder!!.setOutputFile(tempFile.absolutePath)
                mediaRecorder!!.prepare()
                mediaRecorder!!.start()

            }
        } catch (e: IOException) {
            Logger.e("note initRecord: $e")
        }
    }
    /**
     * One player is shared by saved recordings loaded through setPlayUrl and fresh recordings
     * loaded after a stop.
     */
    private var playMedia =MediaPlayer()
    /**
     * Resets the player to a new source and prepares it in the background, keeping the activity
     * spinner on until preparation succeeds or fails; any exception hides the spinner.
     */
    private fun setPlayUrl(path: String) {
        runCatching {
            (requireActivity() as MainActivity).showProgressbar(true)
            playMedia.setDisplay(null)
            playMedia.reset()
            playMedia.setDataSource(path)
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            playMedia.setOnErrorListener { _, _, _ ->
                if(activity != null)  (activity as MainActivity).showProgressbar(false)
                true
            }
            playMedia.prepareAsync()
            playMedia.setOnPreparedListener {
                // The recording row stays hidden only until the source is ready to play.
                binding.recordingLayout.visibility = View.VISIBLE
                if(activity != null)  (activity as MainActivity).showProgressbar(false)
            }
        }.onFailure {
            if(activity != null)  (activity as MainActivity).showProgressbar(false)
        }
    }
    override fun getAddNoteDataMessage(data: AddNote?, e: String?) {
        // Closes only when there is no error text, data is present and code is 10000; another code
        // with no error leaves the dialog and its spinner as they are.
        if (e == "" && data != null) {
            Logger.e("note getAddNoteDataMessage code = ${data.info}, e = $e")
            if (data.code == 10000) {
                // closeNote is set on the main thread, where the observer in setObserver dismisses
                // the dialog.
                activity?.runOnUiThread {
                    viewModel.closeNote()
                }
            }
        }else {
            Logger.e("NoteFragment, getAddNoteDataMessage Error: $e")
            // Any error text or missing data hides the spinner and shows the error in a toast,
            // keeping the dialog open so the user can save again.
            activity?.runOnUiThread {
                binding.noteProgressBar.hide()
                activity?.showToast("Upload Error:$e")
            }

        }

    }
}
